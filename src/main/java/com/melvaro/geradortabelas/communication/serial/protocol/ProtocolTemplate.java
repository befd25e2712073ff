/*
 * Declares the serial commands an implementation must be able to send, one void method per
 * command, none returning anything to the caller. Methods without parameters carry no payload. The
 * rest take int data, most as an array and some with a leading num_table argument.
 */
package com.melvaro.geradortabelas.communication.serial.protocol;

public interface ProtocolTemplate {

  public void send_OUT_nRST();

  public void send_CLR_ALRMS();

  public void send_OUT_NULL_PN();

  public void send_USER_REMUX();

  public void send_USER_MODE(int[] data);

  /**
   * USER_MDL, USER_CCL, USER_TIL and USER_NSL each take num_table plus an int array, while the
   * CURR_MDL, CURR_TIL and CURR_NSL variants take num_table plus a single int.
   */
  public void send_USER_MDL(int num_table, int[] data);

  public void send_USER_CCL(int num_table, int[] data);

  public void send_USER_TIL(int num_table, int[] data);

  public void send_USER_NSL(int num_table, int[] data);

  public void send_OUT_CONFIG_READY();

  public void send_PD_BYPASS();

  public void send_ACTIVE_LUT();

  public void send_SCALE(int[] data);

  public void send_LUT_SEL();

  public void send_WREN();

  public void send_WRADDRESS(int[] data);

  public void send_WRDATA(int[] data);

  public void send_WRCLK();

  public void send_DAC_GAIN(int[] data);

  public void send_I2I(int[] data);

  public void send_I2Q(int[] data);

  public void send_Q2I(int[] data);

  public void send_SPECTRUM_INV(int[] data);

  public void send_EQP_TYP(int[] data);

  public void send_VERSION(int[] data);

  public void send_CURR_REMUX(int[] data);

  public void send_CURR_MODE(int[] data);

  public void send_CURR_GI(int[] data);

  /**
   * Unlike the other data-carrying methods, these three CURR_ methods take one int value instead
   * of an array.
   */
  public void send_CURR_MDL(int num_table, int data);

  public void send_CURR_TIL(int num_table, int data);

  public void send_CURR_NSL(int num_table, int data);

  public void send_CURR_CONFIG(int[] data);

  public void send_BSTREAM();

  public void send_PKT_BYT();

  public void send_PKT_SIZ();

  public void send_BTS_TS();

  public void send_TOTAL_RATE_LSW();

  public void send_TOTAL_RATE_MSW();

  /**
   * The LX_RATE and FX_RATE commands come in _LSW and _MSW pairs, each taking num_table and an int
   * array, so an implementation provides both halves per table.
   */
  public void send_LX_RATE_LSW(int num_table,int[] data);

  public void send_LX_RATE_MSW(int num_table,int[] data);

  public void send_PLL_LOCK();

  public void send_FIFO_OVFL();

  public void send_ASI_ERR();

  public void send_nSTREAM();

  public void send_FIFO_RATE_LSW(int[] data);

  public void send_FIFO_RATE_MSW(int[] data);

  public void send_FX_RATE_LSW(int num_table,int[] data);

  public void send_FX_RATE_MSW(int num_table,int[] data);


  /**
   * Separate from send_VERSION, these four numbered version commands and the two Date commands
   * each take only an int array.
   */
  public void send_Version_0(int[] data);

  public void send_Version_1(int[] data);

  public void send_Version_2(int[] data);

  public void send_Version_3(int[] data);

  public void send_Date_0(int[] data);

  public void send_Date_1(int[] data);



}
