/*
 * Static translation helper. getText normalizes a key and looks it up in the ResourceBundle that
 * setLocate loads; when no bundle is loaded or the lookup fails, it returns the normalized key.
 * getLanguanges finds .properties files in a language directory located relative to the working
 * directory and turns their file names into the language names offered for selection.
 */
package com.melvaro.geradortabelas.playout.util;

import java.io.File;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Tradutor
{
    private static ResourceBundle messages = null;

    private static String getDiretorioLanguage()
    {
        // The absolute path of "./" ends in a separator and a dot, and dropping those two
        // characters leaves the working directory.
        File f = new File("./");
        String dir = f.getAbsolutePath().substring(0,f.getAbsolutePath().length()-2);
        String dirOrig = dir;
        // Up to three candidate paths are tried in turn, and each later one applies only when the
        // previous one is not a directory; the last candidate is returned without being checked.
        if(dir.endsWith("mux3")){
            dir += "/Source Packages/src/multiplex/idiomas";
        }else if(dir.endsWith("dist")){
            // Cutting five characters removes the trailing "/dist", so the path points at its
            // parent.
            dir  = dir.substring(0,dir.length()-5);
            dir += "/Source Packages/build/classes/multiplex/idiomas";
        }
        f = new File(dir);
        if(!f.isDirectory()){
            dir = dirOrig;
            if(dir.endsWith("dist")){
                dir  = dir.substring(0,dir.length()-5);
                dir += "/src/multiplex/idiomas";
            }
            System.out.println("passei 2 "+dir);
        }
        f = new File(dir);
        if(!f.isDirectory()){
            dir = dirOrig;
            if(dir.endsWith("dist")){
                // A substring of the full length leaves dir unchanged, so this candidate lies
                // inside dist itself.
                dir  = dir.substring(0,dir.length());
                dir += "/multiplex/idiomas";
            }
            System.out.println("passei 3 "+dir);
        }
        return dir;
    }

    /**
     * Counts names containing ".properties" after their first character, then fills an array of
     * exactly that size. Returns null when the directory cannot be listed.
     */
    public static String[] getLanguagesPath(){
        int i,j,quant=0;
        String dir = getDiretorioLanguage();
        File f = new File(dir);

        File[] list = f.listFiles();

        if(list!=null){
            for(i=0;i<list.length;i++){
                if(list[i].getName().indexOf(".properties")>0){
                    quant++;
                }
            }

            String[] idiomas = new String[quant];

            for(i=0,j=0;i<list.length;i++){
                if(list[i].getName().indexOf(".properties")>0){
                    idiomas[j++] = list[i].getName();
                }
            }
            return idiomas;
        }
        return null;
    }

    public static String[] getLanguanges(){
        String[] langsPath = getLanguagesPath();
        if(langsPath==null || langsPath.length==0){
            String[] lang = {Tradutor.traduz("default")};
            return lang;
        }else{
            String[] lang = new String[langsPath.length];
            for(int i=0;i<langsPath.length;i++){
                // For example, MessagesBundle_pt_BR.properties becomes pt_BR, while a plain
                // MessagesBundle.properties becomes the translated "default".
                String temp = langsPath[i].replaceFirst("MessagesBundle_", "");
                temp = temp.replaceFirst(".properties", "");
                if(temp.compareTo("MessagesBundle")==0)
                    lang[i] = Tradutor.traduz("default");
                else
                lang[i] = temp;
            }
            Sort.quickSort(lang,true);
            return lang;
        }
    }

    private Tradutor(){
    }

    public static String traduz(String text){
        return Tradutor.getText(text);
    }

    /**
     * A missing key returns the normalized key itself, as does any key before setLocate has loaded
     * a bundle.
     */
    public static String getText(String key)
    {
        String msg = null;
        if (key==null)
            return "";

        // For example, "Nome do canal:" becomes "Nome_do_canal" once the colon is dropped and
        // spaces become underscores.
        key = IniciaTradutor.retiraEspacoInicio(key);
        key = IniciaTradutor.substituiCaracteresAcentuadosPorSemAcentos(key);
        key = key.replaceAll(":", "");
        key = key.replaceAll(" ", "_");

        if (messages == null)
            return key;
        // A missing key or a non-string value prints the key and a stack trace, then returns the
        // normalized key.
        try {
            msg = messages.getString(key);
        }catch (MissingResourceException ex) {
            System.out.println("Tradução incorreta::"+key);
            ex.printStackTrace();
            return key;
        }catch (ClassCastException ex) {
            System.out.println("Tradução incorreta::"+key);
            ex.printStackTrace();
            return key;
        }

        return msg;
    }

    public static void setLocate(String language)
    {
        if(language!=null){
            // Expects a form such as "pt_BR", with characters 0–1 as the language and 3–4 as the
            // country; a shorter string throws StringIndexOutOfBoundsException. A null language
            // loads the bundle for the default locale.
            Locale locale = new Locale(language.substring(0,2), language.substring(3,5));
            messages = ResourceBundle.getBundle("multiplex.idiomas.MessagesBundle", locale);
        }else{
            messages = ResourceBundle.getBundle("multiplex.idiomas.MessagesBundle");
        }
    }
}
