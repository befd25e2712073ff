/*
 * Holds a list of services in an internal ArrayList, to which every overridden list operation
 * delegates, together with an original network identifier.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Iteration, contains, indexOf and equality come from AbstractList and run on the get and size
 * overrides here.
 */
public class ServiceModel extends AbstractList<Service>{

	private List<Service> serviceList= new ArrayList<Service>();
	private int originalNetworkID=0;//Identificador da rede de origem

	public void setOriginalNetworkId(int id){
		originalNetworkID = id;
	}

	public int getOriginalNetworkId(){
		return this.originalNetworkID;
	}
	
	public void updateServiceNumbers() {
		
	}
	
	
	@Override
	public Service get(int index) {
		return serviceList.get(index);
	}

	@Override
	public int size() {
		return serviceList.size();
	}

	@Override
	public boolean add(Service e) {

		return serviceList.add(e);
	}

	@Override
	public void add(int index, Service element) {

		serviceList.add(index, element);
	}

	@Override
	public boolean addAll(int index, Collection<? extends Service> c) {

		return serviceList.addAll(index, c);
	}

	@Override
	public Service remove(int index) {

		return serviceList.remove(index);
	}

	/**
	 * AbstractList's clear calls this with 0 and size(). Going back from toIndex 4 to fromIndex 1
	 * removes indices 3, 2 and 1, so no shifted element is skipped. When fromIndex is greater than
	 * or equal to toIndex, the loop removes nothing.
	 */
	@Override
	protected void removeRange(int fromIndex, int toIndex) {
		if (fromIndex < 0 || toIndex > serviceList.size())
			throw new IndexOutOfBoundsException();
		// remove de trás para frente; toIndex é exclusivo
		for (int i = toIndex - 1; i >= fromIndex; i--)
			serviceList.remove(i);
	}

	@Override
	public Service set(int index, Service element) {

		return serviceList.set(index, element);
	}

}
