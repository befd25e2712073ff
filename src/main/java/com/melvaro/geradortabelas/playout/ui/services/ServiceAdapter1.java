package com.melvaro.geradortabelas.playout.ui.services;

import com.melvaro.geradortabelas.playout.dados.si.tabelas.BIT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.CAT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.NIT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.PAT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.PMT;
import com.melvaro.geradortabelas.playout.dados.si.tabelas.SDT;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns the services into SI table objects: PAT, PMT, SDT, CAT, NIT and BIT.
 */
public class ServiceAdapter1 {
	private List<Service> serviceList = new ArrayList<Service>();
	private PMT pmt;
	private List<PMT> pmtList = new ArrayList<PMT>();
	private Service service;
	
	/**
	 * Keeps the caller's list instead of a copy, so later changes to it show up here.
	 */
	public ServiceAdapter1(List<Service> list) {
		serviceList = list;
	}
	
	public void serializerPMT(){
		
		//Variáveis para a clase PAT
		long[] numeroPrograma = new long[serviceList.size()];//Numero dos programas
		long[] pidPrograma = new long[serviceList.size()];//Identicador de pacote de info para os programas
		long versao = 0;//Número de versão para a tabela PAT
		long idTransporte= 0;//Identificação da seção de transporte para a tabela PAT
		
		//Variáveis para a classe PMT
		long pidPCR = 0;//Id para os pacotes da seção de transporte
		long[] tipodeFluxo = null;// Tipo de fluxo em cada stream
		long[] pidES = null;//Identificador de pacote para cada stream
		long versaoID = 0;// Identifica a versão dos fluxo do freqüenciamento referênciado da seção de transporte.
		long pversao = 0;//Número de versão para a seção de transporte
		long[] pidEs = null;////Identificação do pacote PID para a seção de transporte.
		
		
		//Variáveis para a classe SDT
		long idNetwork = 0;//Identificação de rede para a seção de transporte
		int sdtVersao = 0;//Número de versão para a seção de tabela de descrição do serviço
		int sdtcontador =0;//Número do cartão de seção para a seção de tabela de descrição do serviço
		
		//Criando obj dos packs
		PAT pat = new PAT(idTransporte,versao,numeroPrograma,pidPrograma);
		PMT pmt = new PMT(versao,pversao,pidPCR,tipodeFluxo,pidES);
		SDT sdt = new SDT(idNetwork,sdtVersao,sdtcontador);
		CAT cat = new CAT();
		NIT nit = new NIT(idNetwork, versao);
		BIT bit = new BIT(idNetwork,versao,sdtcontador);
		
		// One index shared by both arrays, so program number and PMT PID at the same position
		// describe the same service.
		int cont=0;//Contador para as listas
		
		for (Service serviceModel : serviceList) {
			numeroPrograma[cont] = serviceModel.getServiceNumber();
			pidPrograma[cont] = serviceModel.getPMT_PID();
			cont++;
			
			for (StreamModel streamModel : serviceModel.getStreamList()) {
				
			}
		}
	}
}
