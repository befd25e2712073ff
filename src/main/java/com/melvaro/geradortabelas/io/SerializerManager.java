package com.melvaro.geradortabelas.io;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes objects to XML and reads them back through one XStream using a UTF-8 DomDriver.
 */
public class SerializerManager {

  private XStream xstream = null;
  private String charset = "UTF-8";
  private List<Class> classList = null;

  /**
   * Construtor padrão.
   */
  public SerializerManager() {

    // Instancia o XStream.
    this.xstream = new XStream(new DomDriver(this.charset));
    // NONE clears every permission first, so only the types allowed below can be read back: null,
    // primitives, arrays, collections, maps, String, Date and anything under
    // com.melvaro.geradortabelas.
    this.xstream.addPermission(NoTypePermission.NONE);
    this.xstream.addPermission(NullPermission.NULL);
    this.xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
    this.xstream.addPermission(ArrayTypePermission.ARRAYS);
    this.xstream.allowTypeHierarchy(Collection.class);
    this.xstream.allowTypeHierarchy(Map.class);
    this.xstream.allowTypes(new Class[] {String.class, Date.class});
    this.xstream.allowTypesByWildcard(new String[] {"com.melvaro.geradortabelas.**"});
    this.classList = new ArrayList();

  }

  /**
   * Adiciona uma classe que será serializada / desserializada
   *
   * @param clazz
   */
  public void addClass(Class clazz) {
    // Annotations of registered classes are processed on every serialize and deserializer call;
    // adding a class twice keeps both entries.
    this.classList.add(clazz);
  }

  public void removeClass(Class clazz) {
    this.classList.remove(clazz);
  }

  /**
   * Returns the live list, so changes made through it affect later calls.
   */
  public List<Class> getClassList() {
    return this.classList;
  }

  public void serialize(Object objectToSerializer, File outputFile, String xmlRoot)
    throws FileNotFoundException, IOException {

    OutputStream os = null;

    Iterator<Class> it = this.classList.iterator();

    // Processando as anotações das classes.
    while (it.hasNext()) {
      Class clazz = it.next();
      this.xstream.processAnnotations(clazz);
    }

    os = new FileOutputStream(outputFile);
    try {
      // An object stream under xmlRoot holding the one object, the form deserializer reads back.
      ObjectOutputStream out = this.xstream.createObjectOutputStream(new OutputStreamWriter(os, this.charset), xmlRoot);
      out.writeObject(objectToSerializer);
      out.close();
    } finally {
      os.close();
    }
  }

  public ObjectInputStream deserializer(File inputFile)
    throws FileNotFoundException, IOException {

    // Declaração de objetos auxiliares.
    ObjectInputStream in = null;

    Iterator<Class> it = this.classList.iterator();

    // Processando as anotações das classes.
    while (it.hasNext()) {
      Class clazz = it.next();
      this.xstream.processAnnotations(clazz);
    }

    // Registered classes are allowed too, so ones outside the package wildcard can still be read.
    this.xstream.allowTypes(this.classList.toArray(new Class[0]));

    in = this.xstream.createObjectInputStream(new InputStreamReader(new FileInputStream(inputFile), this.charset));

    // The caller owns the returned stream and must close it to release the underlying file.
    return in;
  }
}
