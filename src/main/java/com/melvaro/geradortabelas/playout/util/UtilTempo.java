package com.melvaro.geradortabelas.playout.util;

import java.util.Calendar;

/**
 * Contém metodos de conversao para manipular tempos
 * 
 * Duração padrão do evento (EIT):
 * Formato idêntico ao start time, mas sem data:
 * <i>* Duration in UTC. 
 * In packed BCD: 3 bytes - 24 bits, 4 bits por digito (hhmmss)
 * </i>
 *
 */

public class UtilTempo {
	/** Construtor privado pois todos os metodos sao estaticos */
	private UtilTempo() {
		// Propositadamente vazio
	}
	
	/** Converte uma string de data e hora para um long correspondente. 
	 * A string de hora é codificada em 24 bits, e a data em 16. Apenas os 40 bits de menor ordem são usados.
	 * @param data Data dd/mm/yyyy
	 * @param hora Hora hh:mm
	 * @return Long correspondente
	 */
	public static long getUTC(String data, String hora){
		// The MJD occupies the bits above 24 and the packed BCD time the low 24 bits. For example,
		// 12:34 contributes 0x123400.
		return ((long) getMJD(data)<<24) | converteHora(hora);
	}
	
	/**
	 * Retorna a data atual
	 * 
	 * @return String com a data atual
	 */
	public static String getDataAtual(){
		int dia = Calendar.getInstance().get(Calendar.DATE);
		int mes = Calendar.getInstance().get(Calendar.MONTH);
		int ano = Calendar.getInstance().get(Calendar.YEAR);
		// Adding 100 and keeping characters 1 and 2 pads to two digits, for example 7 gives "107"
		// and then "07". mes+101 also corrects the zero-based Calendar month.
		return String.valueOf(dia+100).substring(1,3)+"/"+String.valueOf(mes+101).substring(1,3)+"/"+String.valueOf(ano);
	}

	/** Retorna um string que representa a hora atual no formato hh:mm */
	public static String getHoraMinutoAtual(){
		int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int min = Calendar.getInstance().get(Calendar.MINUTE);
		return String.valueOf(hora+100).substring(1,3)+":"+String.valueOf(min+100).substring(1,3);
	}

	/** Retorna um string que representa a hora atual no formato hh:mm:ss */
	public static String getHoraMinutoSegAtual(){
		int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int min = Calendar.getInstance().get(Calendar.MINUTE);
		int seg = Calendar.getInstance().get(Calendar.SECOND);
		return String.valueOf(hora+100).substring(1,3)+":"+String.valueOf(min+100).substring(1,3)+":"+String.valueOf(seg+100).substring(1,3);
	}

	/** Transforma uma string dd/mm/yyyy em uma data no formato MJD (um unsigned int de 16 bits). */
	public static int getMJD(String data){
		//  MJD = 14956 + D + int ( (Y - L) × 365.25)  + int ( (M + 1 + L × 12) × 30.6001)
		int Y = Integer.parseInt(data.substring(6,10))-1900, M = Integer.parseInt(data.substring(3,5)), D = Integer.parseInt(data.substring(0,2));
		// January and February count as months 13 and 14 of the previous year, so L is 1 for them.
		// Y is counted from 1900.
		int L = (M == 1 || M == 2) ? 1 : 0;
		int MJD = 14956 + D + (int) ((Y-L)*365.25) + (int) ((M+1+L*12)*30.6001);
		return MJD;
	}

	/** Transforma uma variável data (um unsigned int de 16 bits codificado em formato MJD) em uma string dd/mm/yyyy. */
	public static String getData(int MJD){
		// Data em MJD (Modified Julian Date). É um unsigned int de 16 bits
		// MJD = 14956 + D + int ( (Y - L) × 365.25)  + int ( (M + 1 + L × 12) × 30.6001)
		// Y' = int ( (MJD - 15078.2)/365.25)
		// M' = int ( (MJD - 14956.1 - int (Y' × 365.25))/30.6001)
		// D = MJD - 14956 - int (Y' × 365.25) - int (M' × 30.6001)
		// k = 1 se M' = 14 ou M' = 15, senao k = 0
		// Y = Y' + k
		// M = M' - 1 - k × 12

		int Y2 = (int) ((MJD - 15078.2) /365.25);
		int M2 = (int) ((MJD - 14956.1 - (int) (Y2 * 365.25)) / 30.6001);
		int D = (MJD - 14956) - (int) (Y2 * 365.25) - (int) (M2 * 30.6001);
		// M2 of 14 or 15 means January or February of the following year. K moves them back into
		// that year.
		int K = (M2 == 14 || M2 == 15) ? 1 : 0;	
		int Y = Y2 + K;
		int M = M2 - 1 - (K * 12);	

		return (D<10?"0"+D:""+D)+'/'+(M<10?"0"+M:""+M)+'/'+(Y+ 1900);
	}

	/** Transforma um UTC (data MJD nos bits altos e hora BCD nos 24 bits baixos) numa string yyyymmddhhmm */
	public static String getDataSemBarraUTC(long UTC){
		// Data em MJD (Modified Julian Date). É um unsigned int de 16 bits
		// MJD = 14956 + D + int ( (Y - L) × 365.25)  + int ( (M + 1 + L × 12) × 30.6001)
		// Y' = int ( (MJD - 15078.2)/365.25)
		// M' = int ( (MJD - 14956.1 - int (Y' × 365.25))/30.6001)
		// D = MJD - 14956 - int (Y' × 365.25) - int (M' × 30.6001)
		// k = 1 se M' = 14 ou M' = 15, senao k = 0
		// Y = Y' + k
		// M = M' - 1 - k × 12

		int MJD = (int) (UTC>>24);
		// The low 24 bits hold the packed BCD time and everything above is the MJD.
		int hora = (int) (UTC & 0x000000FFFFFFl);
		int Y2 = (int) ((MJD - 15078.2) /365.25);
		int M2 = (int) ((MJD - 14956.1 - (int) (Y2 * 365.25)) / 30.6001);
		int D = (MJD - 14956) - (int) (Y2 * 365.25) - (int) (M2 * 30.6001);
		int K = (M2 == 14 || M2 == 15) ? 1 : 0;	
		int Y = Y2 + K;
		int M = M2 - 1 - (K * 12);	
		
		String dia = D<10?"0"+D:""+D;
		String mes = M<10?"0"+M:""+M;
		String ano = String.valueOf(Y+ 1900);
		// Each BCD nibble is one decimal digit, so the high nibble is the tens and the low nibble
		// the units. 0x12 gives 12.
		int horas = ((hora >> 20) & 0x0F)*10 + ((hora >> 16) & 0x0F);
		int minutos = ((hora >> 12) & 0x0F)*10 + ((hora >> 8) & 0x0F);
		int segundos = ((hora >> 4) & 0x0F)*10 + ((hora >> 0) & 0x0F);
		
		String hora_s = horas<10?"0"+horas:""+horas;
		String minuto_s = minutos<10?"0"+minutos:""+minutos;
		String segundo_s = segundos<10?"0"+segundos:""+segundos;
		
		// The output is yyyymmddhhmm, so seconds are not included.
		return ano+mes+dia+hora_s+minuto_s;
	}

	/** Transforma uma variável data (um unsigned int de 16 bits codificado em formato MJD) numa string yyyymmdd */
	public static String getDataSemBarraMJD(int MJD){
		// Data em MJD (Modified Julian Date). É um unsigned int de 16 bits
		// MJD = 14956 + D + int ( (Y - L) × 365.25)  + int ( (M + 1 + L × 12) × 30.6001)
		// Y' = int ( (MJD - 15078.2)/365.25)
		// M' = int ( (MJD - 14956.1 - int (Y' × 365.25))/30.6001)
		// D = MJD - 14956 - int (Y' × 365.25) - int (M' × 30.6001)
		// k = 1 se M' = 14 ou M' = 15, senao k = 0
		// Y = Y' + k
		// M = M' - 1 - k × 12

		int Y2 = (int) ((MJD - 15078.2) /365.25);
		int M2 = (int) ((MJD - 14956.1 - (int) (Y2 * 365.25)) / 30.6001);
		int D = (MJD - 14956) - (int) (Y2 * 365.25) - (int) (M2 * 30.6001);
		int K = (M2 == 14 || M2 == 15) ? 1 : 0;	
		int Y = Y2 + K;
		int M = M2 - 1 - (K * 12);	
		
		String dia = D<10?"0"+D:""+D;
		String mes = M<10?"0"+M:""+M;
		String ano = String.valueOf(Y+ 1900);
		return ano+mes+dia;
	}
	
	/**
	 * Armazena uma hora no formato hh:mm:ss em um unsigned int de 24 bits codificado em hora bcd packed
	 * Supoe que a string está nos formatos hh:mm ou hh:mm:ss, usando 00 segundos no primeiro caso
	 * 
	 * @param hora Hora no formato hh:mm ou hh:mm:ss
	 * @return int Inteiro como em bcd packed, com bits alinhados à direita
	 */
	public static int converteHora(String hora){
		if (hora == null) return 0;
		// hh:mm gets ":00" so the fixed positions below always hold seconds.
		if (hora.length() == 5)
			// Se nao tem os segundos, adiciona
			hora += ":00";
		// Multiplying by 16 places each digit in its own nibble, so "12:34:56" gives 0x123456.
		// Characters are not checked to be digits.
		int horas = (hora.charAt(0)-'0')*16 + (hora.charAt(1)-'0');
		int minutos = (hora.charAt(3)-'0')*16 + (hora.charAt(4)-'0');
		int segundos = (hora.charAt(6)-'0')*16 + (hora.charAt(7)-'0');
		return (horas<<16) | (minutos<<8) | (segundos<<0);
	}

	/**
	 * Extrai uma hora no formato hh:mm:ss de um unsigned int de 24 bits codificado em hora bcd packed
	 * 
	 * @param hora Inteiro como em bcd packed, com bits alinhados à direita
	 * @return String Hora no formato hh:mm:ss
	 */
	public static String converteHora(int hora){
		// Reverses converteHora(String): 0x123456 gives "12:34:56".
		int horas = ((hora >> 20) & 0x0F)*10 + ((hora >> 16) & 0x0F);
		int minutos = ((hora >> 12) & 0x0F)*10 + ((hora >> 8) & 0x0F);
		int segundos = ((hora >> 4) & 0x0F)*10 + ((hora >> 0) & 0x0F);
		
		return (horas<10?"0"+horas:""+horas) + ":"+ (minutos<10?"0"+minutos:""+minutos)+':'+(segundos<10?"0"+segundos:""+segundos);
	}
	
	/**
	 * Formata um inteiro. Ele está de 0 a 99.
	 * Se for menor que 10 coloca um 0 na frente, para formato de dois digitos
	 * 
	 * @param i Inteiro a ser formatado
	 * @return String formatada com um 0 na frente se o inteiro < 10
	 */
	private static String formata(int i) {
		return (i<10?"0":"")+i;
	}
}
