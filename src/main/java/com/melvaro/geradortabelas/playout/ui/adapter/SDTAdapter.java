/*
 * Builds an SDT table from a broadcaster and a list of services, and serves it through the
 * TableAdapter calls. Each of getTable, serialize and toListString calls generate first, which
 * builds a new SDT from the current service list, so later changes to that list show up on the
 * next call. generate fills parallel arrays indexed by list position and then assigns them to the
 * table's fields. toListString splits the serialized bytes into transport packets on PID 17 and
 * renders each packet as a line of hex text.
 */
package com.melvaro.geradortabelas.playout.ui.adapter;

import com.melvaro.geradortabelas.playout.dados.si.descritores.ControleCopiaDigital;
import com.melvaro.geradortabelas.playout.dados.si.descritores.DescritorGenerico;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Linkagem;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Logomarca;
import com.melvaro.geradortabelas.playout.dados.si.descritores.ReferenciaNVOD;
import com.melvaro.geradortabelas.playout.dados.si.descritores.Servico;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.SDT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.Tabela;
import com.melvaro.geradortabelas.playout.ui.broadcaster.Broadcaster;
import com.melvaro.geradortabelas.playout.ui.services.Service;
import com.melvaro.geradortabelas.playout.util.ts.PacoteTS;

import java.util.ArrayList;
import java.util.List;

public class SDTAdapter implements TableAdapter{

	private List<Service> serviceList;
	private Broadcaster broadcaster;
	/**
	 * Null until the first generate call; each call replaces it with a new table.
	 */
	private SDT sdt;
	private int versao;

	public SDTAdapter(final Broadcaster broadcaster,List<Service> serviceList,int versao) {
		this.serviceList = serviceList;
		this.broadcaster = broadcaster;
		this.versao = versao;
	}

	private void generate(){

		System.out.println("SDT adapter");

		final String broadcasterName = broadcaster.getNetworkName();
		// The SDT gets the broadcaster's network ID, the version given to the constructor and the
		// service count.
		sdt = new SDT(broadcaster.getNetworkID(),this.versao,serviceList.size());
		int len = serviceList.size();

		final long [] service_id = new long [len];
		final long [] H_EIT_flag = new long [len];
		final long [] M_EIT_flag = new long [len];
		final long [] L_EIT_flag = new long [len];
		final long [] EIT_schedule_flag = new long [len];
		final long [] EIT_present_following_flag = new long [len];
		final long [] running_status = new long [len];
		final long [] free_CA_mode = new long [len];
		// These four descriptor arrays have length zero, while the per-service arrays below have
		// one slot per service.
		final ControleCopiaDigital[] controleCopiaDigital = new ControleCopiaDigital[0];
		final Linkagem[] linkagem = new Linkagem[0];
		final Logomarca[] logomarca = new Logomarca[0];
		final ReferenciaNVOD[] referenciaNVOD = new ReferenciaNVOD[0];
		final Servico[] servico = new Servico[len];
		// Starts as len rows of one null slot each; the loop replaces every row with an empty
		// array.
		final DescritorGenerico[][] genericos2 = new DescritorGenerico[len][1];
		System.out.println("Genericos "+genericos2.length);

		for (int i = 0;i < len;i++){
			Service service = serviceList.get(i);
			service_id[i] = service.getServiceNumber();
			H_EIT_flag[i] = service.getH_EIT_State();
			M_EIT_flag[i] = service.getM_EIT_State();
			L_EIT_flag[i] = service.getL_EIT_State();
			EIT_schedule_flag[i] = service.getEIT_Schedule_State();
			EIT_present_following_flag[i] = service.getEIT_P_F_State();
			// Every service gets the same fixed running status and free_CA_mode value, whatever
			// its Service object holds.
			running_status[i] = 4;
			free_CA_mode[i] = 0;
			// Each service descriptor combines the service type's value, the broadcaster's network
			// name and the service's own name.
			servico[i] = new Servico(service.getServiceType().value,broadcasterName,service.getServiceName());
			genericos2[i] = new DescritorGenerico[0];
		}

		sdt.service_id =  service_id;
		sdt.H_EIT_flag = H_EIT_flag;
		sdt.M_EIT_flag = M_EIT_flag;
		sdt.L_EIT_flag = L_EIT_flag;
		sdt.EIT_present_following_flag = EIT_present_following_flag;
		sdt.EIT_schedule_flag = EIT_schedule_flag;
		sdt.running_status = running_status;
		sdt.free_CA_mode = free_CA_mode;
		sdt.servico = servico;
		sdt.controleCopiaDigital = controleCopiaDigital;
		sdt.linkagem = linkagem;
		sdt.logomarca = logomarca;
		sdt.referenciaNVOD = referenciaNVOD;
		System.out.println(genericos2.length);
		sdt.genericos2 = genericos2;
	}

	@Override
	public Tabela getTable() {
		generate();
		return sdt;
	}

	@Override
	public byte[] serialize() {
		generate();
		return sdt.serializa();
	}

	@Override
	public String getName() {
		return "SDT";
	}

	@Override
	public int getPID() {
		return 17;
	}

	@Override
	public List<String> toListString() {

		List<String> sdtList = new ArrayList<String>();

		generate();

		// serialize runs generate again, then getPacotes splits the bytes into packets for PID 17.
		List<PacoteTS> pacotes = PacoteTS.getPacotes(getPID(), serialize());

		for (PacoteTS p : pacotes) {
			String sdtString = new String();
			for (byte b : p.serializa()) {
				// Bytes below 16 are padded to two digits, so byte 10 becomes " 0A"; masking with
				// 0xFF makes byte -1 print as " FF", not " FFFFFFFF".
				if ((b & 0xFF) < 16)
					sdtString += " 0" + Integer.toHexString(b).toUpperCase();
				else
					sdtString += " " + Integer.toHexString(b & 0xFF).toUpperCase();
			}
			sdtList.add(sdtString);
		}
		return sdtList;
	}

	@Override
	public String getEnderecoMemoria(int pacote) {
		// Packets 1 to 3 map to fixed strings; any other number gives an empty string.
		String endereco = "";

		if (pacote == 1)
			endereco = "16";
		else if (pacote == 2)
			endereco = "47";
		else if (pacote == 3)
			endereco = "48";
		return endereco;
	}
}
