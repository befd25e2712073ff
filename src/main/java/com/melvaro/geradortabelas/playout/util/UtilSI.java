package com.melvaro.geradortabelas.playout.util;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * Agrupa classes genericas para facilitar a programação
 * Não necessita de estado, portanto não possui atributos
 *
 */
public class UtilSI {
	
	/** 
	 * Construtor
	 * Torna privado porque nao ha estado
	 */
	private UtilSI() {
		// Propositalmente vazio
	}
	
	/**
	 * Mostra uma mensagem de erro por meio de uma exception
	 * 
	 * @param erro Texto a ser mostrado
	 * @throws IllegalArgumentException Sempre
	 */
	static public void erro(String erro) {
		// Always throws, so code after a call to this method never runs.
		throw new IllegalArgumentException(erro);
	}

	/** Retorna um inteiro codificando o parametro. Inversamente ao metodo a seguir. Se a entrada for invalida, retorna 0.
	 * @param code Codigo da lingua, tres caracteres
	 * @return Inteiro ou 0 se a entrada for erronea
	 */
	public static int getISOCode(String code){
		if (code == null)
			return 0;
		if (code.compareTo("") == 0)
			return 0;
		if (code.length() != 3)
			return 0;
		// Sempre que ha problemas, retorna 0
		
		char[] array = code.toCharArray();
		// Each character fills one byte, the first in the highest. For example "abc" gives 0x61
		// 0x62 0x63, which is 0x616263.
		return ((int)array[0]<<16) | ((int)array[1]<<8) | (int)array[2];
		// Cada 8 bits contem um dos tres bytes codificando o inteiro em codigo ASCII
	}

	/** Decodifica um inteiro para uma string com o codigo da linga ISO 639-2. Inversamente ao metodo anterior. Se a entrada for invalida, retorna "".
	 * @param code
	 * @return Codigo de 3 caracteres ou "" se a entrada for erronea
	 */
	public static String getISOCode(int code){		
		// Values below 0x01FFFF return "" without decoding. Otherwise the three low bytes become
		// the three characters, and anything above bit 23 is ignored.
		if (code < 0x01FFFF) 
			return "";
		// Sempre que ha problemas, retorna ""
		
		char[] array = new char[3];
		array[0] = (char) ((code >> 16) & 0xff);
		array[1] = (char) ((code >> 8) & 0xff);
		array[2] = (char) (code & 0xff);
		return new String(array);
	}

	/**
	 * Retorna um calendar correspondente aos parametros
	 * 
	 * @param data Data dd/mm/yyyy
	 * @param hora Hora hh:mm
	 * @return Calendario
	 */
	public static Calendar getCalendar(String data, String hora) {
		Calendar c = Calendar.getInstance();
		// Fixed positions: the date must be dd/mm/yyyy and the time hh:mm. Other layouts throw or
		// read the wrong digits. The month is reduced by one because Calendar months start at 0.
		// Seconds are set to 0, but the milliseconds keep the value from getInstance.
		c.set(
				Integer.parseInt(data.substring(6, 10)), 
				Integer.parseInt(data.substring(3, 5))-1, 
				Integer.parseInt(data.substring(0, 2)), 
				Integer.parseInt(hora.substring(0, 2)), 
				Integer.parseInt(hora.substring(3, 5)), 
				0);
		return c;
	}

	/**
	 * Retorna uma String correspondendo a data com o formato esperado
	 * 
	 * @param data Data a ser formatada
	 * @return String com a data formatada dd/mm/yyyy
	 */
	public static String getData(Calendar data) {
		int dia = data.get(Calendar.DATE);
		// Calendar months start at 0, so one is added to show 1 to 12.
		int mes = data.get(Calendar.MONTH)+1;
		int ano = data.get(Calendar.YEAR);
		return (dia<10?"0":"")+dia+"/"+(mes<10?"0":"")+mes+"/"+ano;
	}

	/**
	 * Retorna uma String correspondendo a hora com o formato esperado
	 * 
	 * @param hora Hora a ser formatada
	 * @return String com a hora formatada hh:mm
	 */
	public static String getHora(Calendar hora) {
		int horas = hora.get(Calendar.HOUR_OF_DAY);
		int minutos = hora.get(Calendar.MINUTE);
		return (horas<10?"0":"")+horas+":"+(minutos<10?"0":"")+minutos;
	}

	/**
	 * Apaga recursivamente um diretório, mesmo que não esteja vazio
	 * 
	 * @param caminho Diretorio a ser apagado 
	 */
	public static void apagaRecursivo(String caminho) {
		File diretorio = new File(caminho);
		// Children are deleted first because File.delete does not remove a directory that still
		// has entries. Failed deletions are not reported.
		if (diretorio.isDirectory())
			for (String nome: diretorio.list())
				apagaRecursivo(caminho+'/'+nome);
		diretorio.delete();
	}

	/**
	 * Converte os numeros de um script de uma base para outra
	 * Os comentarios, de # ate # ou fim de linha, sao mantidos sem conversao
	 * 
	 * @param s Texto do script
	 * @param baseAntiga Base em que os numeros estao escritos
	 * @param baseNova Base para a qual os numeros serao convertidos
	 * @return Texto com os numeros convertidos
	 */
	public static String mudaBase(String s, int baseAntiga, int baseNova){
		boolean ehComentario=false;
		StringBuilder texto = new StringBuilder();
		StringBuilder token = new StringBuilder();
		
		// Characters build up in token until a separator arrives. Only then is the number
		// converted, so a token that is not a number in baseAntiga throws NumberFormatException.
		for(char c: s.toCharArray()){
			if (ehComentario){
				texto.append(c);
				// Inside a comment every character is copied unchanged. A '#' or newline ends the
				// comment and is copied too.
				ehComentario = (c != '#') && (c != '\n');
			} 
			else {
				if ((c == '#') || (c == '\n') || (c == ' ') || c == '\t'){
					// Muda a base quando chega no final de um numero
					if (token.length() > 0){
						texto.append(Integer.toString(Integer.parseInt(token.toString(), baseAntiga), baseNova));
						token.setLength(0);
					}
					texto.append(c);
					// A '#' outside a comment starts one. Any text collected before it has already
					// been converted.
					ehComentario = c == '#';
					
				} else 
					token.append(c);
			}
		}
		// Converts the last number when the text does not end with a separator.
		if (token.length() > 0)
			texto.append(Integer.toString(Integer.parseInt(token.toString(), baseAntiga), baseNova));
			
		return texto.toString();
	}

	/**
	 * Remove os comentários de uma String
	 * O # e o \n que delimitam o comentario sao trocados por espaco
	 * @param s String do script 
	 * @return String sem os comentarios
	 */
	public static String removeComentario(String s){
		boolean ehComentario=false;
		StringBuilder sb = new StringBuilder();
		for (char c: s.toCharArray()){
			// '#' both opens and closes a comment, while a newline only closes one. Newlines
			// outside comments are kept as they are.
			if ((c == '#') || (c == '\n' && ehComentario)) {
				sb.append(' ');
				ehComentario = !ehComentario;
			} else
				// Adiciona o caracter apenas quando nao eh comentario
				if (!ehComentario) 
					sb.append(c);
		}
		return sb.toString();
	}


	/**
	 * Adiciona um painel ao contentor com o layout para ocupar toda area
	 * Depois atualiza a tela
	 * 
	 * @param painel
	 * @param contentor
	 */
	public static void adiciona(JPanel painel, JPanel contentor){
		// Fixed size, because the container is filled by this single panel.
		painel.setBounds(0,0,500,470);
		// Removes the previous content so the container only ever shows this panel. updateUI then
		// redraws it.
		contentor.removeAll();
		contentor.add(painel);
		contentor.updateUI();
	}

	/**
	 * Adiciona um painel a um dialogo
	 * 
	 * @param painel Painel a ser adicionado
	 * @param dialogo Dialogo onde o painel vai se adicionado
	 */
	private static void adiciona(JPanel painel, JDialog dialogo){
		// Fecha apenas o dialogo
		dialogo.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// pack sizes the dialog to the panel. It must run before centering so the centre is
		// computed from the final size.
		dialogo.getContentPane().add(painel);
		dialogo.pack();
		// Centraliza na tela
		dialogo.setLocationRelativeTo(null);
	}

	/**
	 * Cria um dialogo modal, de tamanho fixo, e adiciona um painel
	 * 
	 * @param janela Janela em nivel superior onde o dialogo sera desenhado
	 * @param painel Painel a ser adicionado ao dialogo
	 * @return O dialogo criado com o painel adicionado
	 */
	public static JDialog criaDialogo(JFrame janela, JPanel painel){
		// Modal dialog owned by the frame. It is returned without being shown, so the caller must
		// make it visible.
		JDialog dialogo = new JDialog(janela, true);
		dialogo.setResizable(false);
		adiciona(painel, dialogo);
		return dialogo;
	}

	/**
	 * Cria um dialogo modal, de tamanho fixo, e adiciona um painel
	 * 
	 * @param dialogo2 Dialogo em nivel superior onde o dialogo sera desenhado
	 * @param painel Painel a ser adicionado ao dialogo
	 * @return O dialogo criado com o painel adicionado
	 */
	public static JDialog criaDialogo(JDialog dialogo2, JPanel painel){
		JDialog dialogo = new JDialog(dialogo2, true);
		dialogo.setResizable(false);
		adiciona(painel, dialogo);
		return dialogo;
	}

	/** 
	 * Transforma uma string em um vetor de longs
	 * A string contém separadores de virgula ou espaco
	 * 
	 * @param s String de origem a ser traduzida
	 * @return Vetor de long produzido
	 */
	public static long[] toVetorLong(String s) {
		// Commas and spaces are both separators, and repeated separators produce no empty token.
		// An empty string gives an empty array. A non-numeric token throws NumberFormatException.
		StringTokenizer t = new StringTokenizer(s, ", "); 
		List<Long> lista = new ArrayList<Long>(); 
		while (t.hasMoreTokens())
			lista.add(Long.parseLong(t.nextToken()));
		long[] vetor = new long[lista.size()];
		for (int i=0; i < lista.size(); i++)
			vetor[i] = lista.get(i);
		return vetor;
	}

	/**
	 * Transforma um vetor long em uma string
	 * Os elementos são separados por virgula
	 * 
	 * @param v Vetor long a ser traduzido
	 * @return String produzida
	 */
	public static String toString(long[] v){
		if (v.length == 0)
			return "";
		
		if (v.length == 1)
			return ""+v[0];
		
		// Joins with a comma and no spaces, so the result can be read back by toVetorLong.
		String s = ""+v[0];
		for (int i=1; i<v.length; i++)
			s += ","+v[i];
		return s;
	}

	/**
	 * Decrementa o valor de um objeto texto por 1
	 * 
	 * @param campo Objeto texto cujo conteudo se espera ser um numero e que sera decrementado
	 */
	public static void decrementa(JTextField campo) {
		// Throws NumberFormatException if the field does not hold an integer.
		int valor = Integer.parseInt(campo.getText());
		campo.setText(""+(valor-1));
	}

	/** 
	 * Indica se um byte esta entre um dos intervalos de letras
	 * 
	 * @param b O caractere a ser testado. Aceita somente caracteres ASCII nao acentuados
	 * @return Se foi encontrada ou nao uma letra
	 */
	private static boolean ehLetra(byte b){
		if ((('a' <= b) && (b <= 'z')) || (('A' <= b) && (b <= 'Z')))
			return true;
		return false;
	}
	
	/**
	 * Converte um objeto qualquer em String
	 * Usa a reflexão de java para desmembrar o objeto
	 * Apenas atributos publicos, todos os tipos
	 * 
	 * @param o Objeto cujo conteudo sera mostrado
	 * @return String contendo o conteudo do objeto a ser mostrado
	 */
	public static String toString(Object o){
		if (o == null) return Tradutor.getText("NULO");
		
		StringBuilder s = new StringBuilder();
		// Nome completo da classe
		String nome = o.getClass().getName();
		// Tira o pacote do nome da classe
		s.append(nome.substring(nome.lastIndexOf('.')+1));
		s.append('\n');
		// getFields returns only public fields, including inherited ones. Nested objects are
		// expanded by calling this method recursively.
		for(Field campo: o.getClass().getFields()){
			nome = campo.getName();
			// Acha o tipo do campo pelo seu nome
			String tipo = campo.getType().toString();
			// Any failure while reading a field is appended to the text instead of being thrown.
			try {
				if (campo.getType().isPrimitive())
					s.append(nome+" = "+campo.get(o)+"\n");
				// E adiciona o conteudo se for preciso
				else if (tipo.equals("class [J")){
					long[] vetorLong1=(long[])(campo.get(o));
					s.append(nome+" = ");
					for(int k=0; k<vetorLong1.length; k++){
						s.append(vetorLong1[k]);
						s.append(',');
					}
					// Tira o ultimo separador
					s.deleteCharAt(s.length()-1);
					s.append('\n');
				} else if(tipo.equals("class [[J")){
					long[][] vetorLong2=(long[][])(campo.get(o));
					for(int k=0; k<vetorLong2.length; k++){
						s.append("("+k+") "+nome+" = ");
						for (int j=0; j<vetorLong2[k].length; j++){
							s.append(vetorLong2[k][j]);
							s.append(',');
						}
						// Tira o ultimo separador
						s.deleteCharAt(s.length()-1);
						s.append('\n');
					}
				} else if(tipo.equals("class [B")){
					byte[] vetorByte1=(byte[])(campo.get(o));
					s.append(nome+" = ");
					for(int k=0; k<vetorByte1.length; k++){
						// Nao mostra o simbolo se nao for letra
						if (ehLetra(vetorByte1[k]))
							s.append((char)vetorByte1[k]);
						else
							s.append(vetorByte1[k]);
						s.append(',');
					}
					// Tira o ultimo separador
					s.deleteCharAt(s.length()-1);
					s.append('\n');
				} else if(tipo.equals("class [[B")){
					byte[][] vetorByte2=(byte[][])(campo.get(o));
					for(int k=0; k<vetorByte2.length; k++){
						s.append("("+k+") "+nome+" = ");
						for (int j=0; j<vetorByte2[k].length; j++){
							// Nao mostra o simbolo se nao for letra
							if (ehLetra(vetorByte2[k][j]))
								s.append((char)vetorByte2[k][j]);
							else
								s.append(vetorByte2[k][j]);
							s.append(',');
						}
						// Tira o ultimo separador
						s.deleteCharAt(s.length()-1);
						s.append('\n');
					}
				}
				else if(tipo.equals("class [[[B"))
					s.append(nome+Tradutor.getText(" eh byte 3D\n"));
				else if(tipo.equals("class [[[J"))
					s.append(nome+Tradutor.getText(" eh long 3D\n"));
				// Se for um vetor, tem que ser feito iterativamente
				else if (tipo.indexOf('[') >= 0){
						// Primitive arrays other than the ones handled above cannot be cast to
						// Object[]. The resulting exception text is appended instead.
						Object[] vetorObjeto = (Object[]) (campo.get(o));
						for(int k=0; k<vetorObjeto.length; k++){
							s.append("("+k+") ");
							if(vetorObjeto[k] != null)
								s.append(toString(vetorObjeto[k]));
							else
								s.append(Tradutor.getText("NULO\n"));
						}
					} else if (campo.get(o) != null)
						s.append(toString(campo.get(o)));
					else
						s.append(nome+Tradutor.getText(" NULO\n"));
			} catch (Exception erro) {
				s.append(erro);
			}
		}
		return s.toString();	
	}
	
	/**
	 * Imprime e retorna o conteudo de uma secao em decimal, a partir do deslocamento
	 * O fim depende do deslocamento: 2 usa o byte de tamanho, 1 usa o tamanho da secao
	 * 
	 * @param data Bytes da secao
	 * @param deslocamento Indice inicial
	 * @return Conteudo em texto
	 */
	public static String geraConteudo(byte[] data, int deslocamento){
		
		String t = "";
		int indiceFim =0;
		if(data == null){
			return t;
		}
		// With offset 2 the end is the unsigned byte at index 1 plus 2. With offset 1 it is the
		// section length minus 1. Any other offset leaves the end at 0, so nothing is output.
		if(deslocamento == 2){
			indiceFim = (data[1] & 0xFF) + 2;
		}else if(deslocamento == 1){
			indiceFim = Section.getSectionLength(data);
			indiceFim = indiceFim -1;
		}
		
		for(int i=deslocamento;i<indiceFim;i++){
			System.out.printf("%X ", (0x0ff&data[i]));
			t+=" "+(0x0ff & data[i]);
			// The break depends on the absolute index, so with offset 2 the first line holds 14
			// values and the following lines 15.
			if((i%15)==0)
				t+="\n";
		}
		System.out.println(t);
		return t;
	}
	
	/**
	 * Imprime e retorna o conteudo de um vetor em decimal, do deslocamento ate o fim
	 * 
	 * @param data Bytes a serem mostrados
	 * @param deslocamento Indice inicial
	 * @return Conteudo em texto
	 */
	public static String geraConteudoRaw(byte[] data, int deslocamento){
		
		String t = "";
		// Prints hex to standard output but returns the same bytes in decimal.
		int indiceFim = (data == null) ? 0 : data.length;
		if(data == null){
			return t;
		}
		
		for(int i=deslocamento;i<indiceFim;i++){
			System.out.printf("%X ", (0x0ff&data[i]));
			t+=" "+(0x0ff & data[i]);
			if((i%15)==0)
				t+="\n";
		}
		System.out.println(t);
		return t;
	}
	
	public static int getLowPriorityLayer() {
		throw new RuntimeException("Reimplementar essse metodo");
	}

}
