package com.melvaro.geradortabelas.playout.util;

/**
 * Classe que verifica a coerencia de dados previamente a sua geracao
 * Controla a base que sera usada para verificacao
 */
public class Validador {
	/**
	 * Base dos numeros a serem verificados
	 */
	private int base;
	
	/**
	 * Construtor que inicializa a base em 10
	 */
	public Validador(){
		// Numbers are read in base 10 until setBase is called.
		setBase(10);
	}
	
	/**
	 * Verifica se uma string representa um endereço em notacao pontuada (IPv4):
	 * 4 campos de 1 a 3 caracteres digitados, separados por .
	 * @param endereco Endereço IP a ser verificado
	 * @return Se endereço é valido ou não
	 */
	public boolean validaIP(String endereco){
		// Verifica apenas o formato: 4 octetos de 1 a 3 digitos separados por ponto
		if (!endereco.matches("^[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}\\.[\\d]{1,3}$"))
			return false;
		
		// Se chegou aqui, tem 4 octetos
		for(String tmp:endereco.split("\\.")){
			// Cada octeto deve estar entre 0 e 255
			int valor = Integer.parseInt(tmp);
			// The regex already guarantees 1 to 3 digits, so parseInt cannot fail and only values
			// from 256 to 999 are rejected here. Leading zeros such as "010" are accepted.
			if ((valor < 0) || (valor > 255))
				return false;
		}
		return true;
	}
	
	/** Dias em cada mês; o indice 0 nao e usado. */
	private static final int[] dias = new int[] {-1, 31, 28, 31, 30,		// Janeiro a abril
												31, 30, 31, 31, 30,		// Maio a setembro
												31, 30, 31};			// Outubro a dezembro
	
	/**
	 * Valida a data a formato de data (dd/mm/yyyy). Os numeros sao verificados de acordo com a base definida.
	 * Se inválida, devolve uma mensagem de erro a ser mostrada para o usuário. 
	 *  
	 * @param data Data dd/mm/yyyy a ser verificada
	 * @return Mensagem de erro explicando o problema ou null se está ok
	 */
	public String validaData(String data){
		if (data != null && data.length() == 10 && data.charAt(2) == '/' && data.charAt(5) == '/'){
			String erro = validaInteiro(data.substring(6,10), 0, 9999);
			if (erro != null)
				return Tradutor.getText("Invalid year: ") + erro;
			
			// The month is checked before it is used as an index into dias, which keeps the index
			// between 1 and 12.
			erro = validaInteiro(data.substring(3,5), 1, 12);
			if (erro != null)
				return Tradutor.getText("Invalid month: ") + erro;
			
			int ano = Integer.parseInt(data.substring(6,10), base),
				mes = Integer.parseInt(data.substring(3,5), base);
			// February gets 29 days in a leap year: divisible by 4, and a century only by 400.
			erro = validaInteiro(data.substring(0,2), 1, dias[mes] + ((mes==2 && ano%4 == 0 && (ano%100 != 0 || ano%400 == 0))?1:0));  // +1 se for bisexto
			if (erro != null)
				return Tradutor.getText("Invalid day of month: ") + erro;
			
			return null;
		}else 
			return Tradutor.getText("The format should be dd/mm/yyyy");			
	}

	/**
	 * Valida o horário no formato hh:mm
	 * Se inválido, devolve uma mensagem de erro a ser mostrada para o usuário. Senão devolve null.
	 * @param hora Horário no formato hh:mm
	 * @return Mensagem de erro explicando o problema ou null se está ok
	 */
	public String validaHora(String hora){
		// The message is replaced before each check, so the returned text names the part that
		// failed. Hours and minutes are always read in base 10, whatever the base is.
		String mensagem = Tradutor.getText("The format should be hh:mm");
		if (hora == null || hora.length() != 5 || hora.charAt(2) != ':')
			return mensagem;
		
		mensagem = Tradutor.getText("Invalid hour");
		int valor;
		try {
			valor = Integer.parseInt(hora.substring(0,2));
		} catch (NumberFormatException e) {
			return mensagem;
		}
		if (!(0<=valor && valor<=23))
			return mensagem;
		
		mensagem = Tradutor.getText("Invalid minute");
		try {
			valor = Integer.parseInt(hora.substring(3,5));
		} catch (NumberFormatException e) {
			return mensagem;
		}
		if (!(0<=valor && valor<=59))
			return mensagem;
		
		return null;
	}

	/**
	 * Indica se um valor é um inteiro não negativo 
	 *
	 * @param campo String a ser validada segundo o formato esperado 
	 * @return Mensagem de erro caso o numeo seja negativo ou não seja inteiro
	 */
	public String validaNaoNegativo(String campo){
		return validaInteiro(campo, 0, Integer.MAX_VALUE);
	}

	/**
	 * Indica se um valor é um inteiro sem confirmar o intervalo 
	 *
	 * @param campo String a ser validada segundo o formato esperado 
	 * @return Mensagem de erro caso o numero não seja inteiro
	 */
	public String validaInteiro(String campo){
		return validaInteiro(campo, Integer.MIN_VALUE,  Integer.MAX_VALUE);
	}

	/**
	 * Indica se um valor é um inteiro em um intervalo prescrito
	 * 
	 * @param campo String a ser validada segundo o formato esperado 
	 * @param minimo Valor mínimo para o inteiro a ser verificado (Integer.MIN_VALUE = sem limite)
	 * @param maximo Valor máximo para o inteiro a ser verificado (Integer.MAX_VALUE = sem limite)
	 * @return Mensagem de erro caso o número esteja fora do intervalo ou não seja um inteiro
	 */
	public String validaInteiro(String campo, int minimo, int maximo){
		try {
			// Tenta transformar
			int valor = Integer.parseInt(campo, base);
			// Limits in the message are written in the current base, the same base the user typed.
			if (valor < minimo || valor > maximo) {
				boolean temLimiteInferior = (minimo != Integer.MIN_VALUE);
				boolean temLimiteSuperior = (maximo != Integer.MAX_VALUE);
				if (temLimiteInferior && temLimiteSuperior)
					return Tradutor.getText("The value should be in the interval [")+Integer.toString(minimo, base)+","+Integer.toString(maximo,base)+"]"; 
				else if (temLimiteInferior && !temLimiteSuperior)
					return Tradutor.getText("The value should be at least ")+Integer.toString(minimo, base);
				else if (!temLimiteInferior && temLimiteSuperior)
					return Tradutor.getText("The value should be at most ")+Integer.toString(maximo, base);
				return null;
								
			}
			// Passou por tudo se deu certo
		} catch (Exception e) {
			return Tradutor.getText("Invalid Number");
		}
		return null;
	}
	
	/**
	 * Valida a tabela da categoria de condicionamento de acesso
	 * Ainda nao faz nenhuma verificacao
	 * 
	 * @param valores Dados a serem verificados
	 * @return Sempre null
	 */
	public String validaTabelaCat(String valores) {
		return null;
	}

	/**
	 * Valida a tabela da NIT
	 * Ainda nao faz nenhuma verificacao
	 * 
	 * @param valores Dados a serem verificados
	 * @return Sempre null
	 */
	public String validaTabelaNit(String valores) {
		return null;
	}

	/**
	 * Valida a tabela do programa associativo
	 * Ainda nao faz nenhuma verificacao
	 * 
	 * @param valores Dados a serem verificados
	 * @return Sempre null
	 */
	public String validaTabelaPat(String valores) {
		return null;
	}

	/**
	 * Valida a tabela do mapa do programa
	 * Ainda nao faz nenhuma verificacao
	 * 
	 * @param valores Dados a serem verificados
	 * @return Sempre null
	 */
	public String validaTabelaPmt(String valores) {
		return null;
	}

	/**
	 * Valida a tabela do descritor de servico
	 * Ainda nao faz nenhuma verificacao
	 * 
	 * @param valores Dados a serem verificados
	 * @return Sempre null
	 */
	public String validaTabelaSdt(String valores) {
		return null;
	}

	/**
	 * Recupera a base
	 * 
	 * @return Base
	 */
	public int getBase() {
		return base;
	}
	
	/**
	 * Atualiza a base
	 * 
	 * @param base Base
	 */
	public void setBase(int base) {
		// The base is not checked. A base outside 2 to 36 makes every numeric validation return
		// "Invalid Number".
		this.base = base;
	}
}
