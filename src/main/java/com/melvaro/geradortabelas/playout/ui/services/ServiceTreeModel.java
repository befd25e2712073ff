/*
 * Exposes a two-level Swing tree over a list of services. getChild, getChildCount and
 * getIndexOfChild answer either from the root string or from a Service's stream list. The mutators
 * edit that list and then notify listeners through fire. Every notification carries the root path,
 * so only top-level inserts, removals and full rebuilds are reported. Changes to a service's
 * streams are not announced by this class.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree of the services: the root is the string "Services", its children are the services and each
 * service's children are its streams. The service list is live, shared with the presenter and the
 * table adapters.
 */
public class ServiceTreeModel implements TreeModel {

	private final String root = "Services";
	private List<Service> serviceList = new ArrayList<Service>();
	private EventListenerList listeners = new EventListenerList();

	/**
	 * Keeps the given list itself rather than a copy. Listeners get a full structure change
	 * because any index may now differ.
	 */
	public void setServiceList(List<Service> list) {
		this.serviceList = list;
		fireTreeStructureChanged();
	}

	public List<Service> getTreeModelServiceList() {
		return serviceList;
	}

	public void addService(Service service) {
		serviceList.add(service);
		// The reported index is the new last position; for example, a list of two services grows
		// to three and reports index 2.
		fire(0, new int[] { serviceList.size() - 1 }, new Object[] { service });
	}

	public void removeService(Object service) {
		// The index is taken before removal so the event reports where the service was. An object
		// not in the list changes nothing and fires nothing.
		int index = serviceList.indexOf(service);
		if (index >= 0) {
			serviceList.remove(index);
			fire(1, new int[] { index }, new Object[] { service });
		}
	}

	/**
	 * Sets without notifying; the callers swap two services and refresh the tree themselves.
	 */
	public void updateService(int index, Service service) {
		serviceList.set(index, service);
	}

	public void fireTreeStructureChanged() {
		fire(2, null, null);
	}

	/** kind 0: inserted, 1: removed, 2: structure changed from the root. */
	private void fire(int kind, int[] indices, Object[] children) {
		// With null indices and children, the structure-change event tells listeners to rebuild
		// everything under the root.
		TreeModelEvent e = new TreeModelEvent(this, new TreePath(root), indices, children);
		for (TreeModelListener l : listeners.getListeners(TreeModelListener.class)) {
			if (kind == 0) {
				l.treeNodesInserted(e);
			} else if (kind == 1) {
				l.treeNodesRemoved(e);
			} else {
				l.treeStructureChanged(e);
			}
		}
	}

	@Override
	public Object getRoot() {
		return root;
	}

	@Override
	public Object getChild(Object parent, int index) {
		if (root.equals(parent)) {
			return serviceList.get(index);
		}
		// Callers must pass the root or a Service here; any other parent fails the cast.
		return ((Service) parent).getStreamList().get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		if (root.equals(parent)) {
			return serviceList.size();
		}
		if (parent instanceof Service) {
			return ((Service) parent).getStreamList().size();
		}
		// Streams and any other unknown node count as leaves.
		return 0;
	}

	@Override
	public boolean isLeaf(Object node) {
		// The root is never a leaf, even when the service list is empty.
		return !root.equals(node) && getChildCount(node) == 0;
	}

	/**
	 * Edits made through the tree view are discarded.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if (root.equals(parent)) {
			return serviceList.indexOf(child);
		}
		if (parent instanceof Service) {
			return ((Service) parent).getStreamList().indexOf(child);
		}
		return -1;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(TreeModelListener.class, l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(TreeModelListener.class, l);
	}
}
