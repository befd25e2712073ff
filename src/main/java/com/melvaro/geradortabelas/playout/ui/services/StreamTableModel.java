/*
 * Swing table model that lists streams as rows of name, PID, stream type and component tag, and
 * builds new rows from values staged in the static StreamParam fields. Before addStream, a caller
 * sets StreamParam.op and the PID, calls setTag with the counts of streams already present so that
 * tag holds the next component tag, may check that tag with isValidRange, and sets the PID-valid
 * flag. Each method that changes the rows calls fireTableDataChanged so attached tables redraw.
 */
package com.melvaro.geradortabelas.playout.ui.services;

import com.melvaro.geradortabelas.playout.ui.services.stream.Stream;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamModel;
import com.melvaro.geradortabelas.playout.ui.services.stream.StreamParam;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class StreamTableModel extends AbstractTableModel implements TableModel {

	/**
	 * Header labels; their order must match the column indices used by getValueAt, setValueAt and
	 * getColumnClass.
	 */
	private String [] columns = {"Name","PID","Type","Component Tag"};
	private List<StreamModel> streamList;
	/**
	 * Component tag from the last setTag call; addStream stamps it on the new stream and
	 * isValidRange checks it.
	 */
	private int tag = 0;
	private boolean ispartitial = false;
	private boolean isvalidPID = true;

	public StreamTableModel (){
		
		streamList = new ArrayList<StreamModel>();
	}
	
	/**
	 * Keeps the given list itself rather than a copy; a null list makes getRowCount throw.
	 */
	public StreamTableModel(List<StreamModel> streamList){
		
		this.streamList = streamList;
	}
	
	public void setStreamList(List<StreamModel> list){
		
		this.streamList = list;
		fireTableDataChanged();
	}
	
	
	@Override
	public int getRowCount() {
		
		return streamList.size();
	}

	@Override
	public int getColumnCount() {
		
		return columns.length;
	}
	
	@Override
	public String getColumnName(int columnIndex){

		if(columnIndex >= 0 && columnIndex < columns.length){
			return columns[columnIndex];
		}
		return "";
	}
	
	/**
	 * Column 0 is text; every other index, out-of-range ones included, reports Integer, so the
	 * table renders and edits PID, type and tag as numbers.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex){

		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return Integer.class;
		case 2:
			return Integer.class;
		case 3: 
			return Integer.class;
		default:
			return Integer.class;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){

		return true;
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		
		// An unknown column yields null; a row index outside the list throws from List.get.
		switch (columnIndex) {
		case 0:
			return streamList.get(rowIndex).getName();
		case 1:
			return streamList.get(rowIndex).getPid();
		case 2:
			return streamList.get(rowIndex).getStreamType();
		case 3:
			return streamList.get(rowIndex).getComponentTag();
		default:
			break;
		}
		return null;
	}
	
	public StreamModel getStream(int rowIndex){
		
		return streamList.get(rowIndex);
	}
	
	public void addStream(StreamModel stream){
		
		// Acts only when no stream is passed and a PID has been staged: 182 (0x00B6) is
		// StreamParam's starting PID, so it means none was set. A non-null argument adds nothing.
		if (stream == null && StreamParam.getPID() != 182){
			
			if (getValidPID()) {
				// The stream type comes from StreamParam.getOp, which maps op to a type code, and
				// the tag comes from the last setTag call, so setTag must run first.
				stream = new Stream(StreamParam.getName(),StreamParam.getPID(),StreamParam.getOp(),getTag());
				streamList.add(stream);
				fireTableDataChanged();
			}else {
				JOptionPane.showMessageDialog(null, "Error : PID already registered. Try again with another value!");
				// Clears StreamParam's PID-ok flag so the caller can see that the add was refused.
				StreamParam.setPidOK(false);
			}
		}
	}
	
	public void setPartitial(boolean value) {
		ispartitial = value;
	}
	
	public boolean getPartitial() {
		return ispartitial;
	}

	/**
	 * Sets tag to a base chosen by StreamParam.op plus the count of that kind; the partitial
	 * argument, not the ispartitial field, picks the partial-reception bases. Example: op 0 with
	 * audio 2 gives 0x10 + 2 = 0x12, or 0x83 + 2 = 0x85 in partial mode. Partial op 2 and any op
	 * outside 0 to 5 leave tag unchanged.
	 */
	public void setTag(int audio, int video, int closecaption, int ait, int dsm, boolean partitial) {
		
		
		if (!partitial) {
			
			switch (StreamParam.op) {
			
				case 0 :
					tag = 0x10 + audio;
				break;
					
				case 1 :
					tag = 0x00 + video;
				break;
					
				case 2 :
					tag = 0x40 + ait;
				break;
					
				case 3 :
					tag = 0x70 + dsm;
				break;
					
				case 4 :
					tag = 0x30 + closecaption;
				break;
					
				case 5 :
					tag = 0x00;
				break;
			}
			
		}else if (partitial) {
			
			switch (StreamParam.op) {
			
				case 0 :
					tag = 0x83 + audio;
				break;
					
				case 1 :
					tag = 0x81 + video;
				break;

				case 3:
					tag = 0x80 + dsm;
				break;

				case 4:
					// only one closed caption stream is allowed in partial reception
					if (closecaption > 0) {
						tag = 0x00;
						break;
					}
					// With no closed caption stream yet, it takes the single partial tag 0x87, the
					// only value isValidRange accepts for it in partial mode.
					tag = 0x87;
				break;

				case 5:
					tag = 0x00;
				break;
			}
		}
	}
	
	public int getTag() {
		return tag;
	}

	public void removeStream(StreamModel stream){
		
		streamList.remove(stream);
		fireTableDataChanged();
	}
	
	public void isValidPID(boolean state) {
		isvalidPID = state;
	}
	
	public boolean getValidPID() {
		return isvalidPID; 
	}
	
	/**
	 * Compares the current tag with the upper limit for StreamParam.op and shows a message when it
	 * is over. Normal limits: op 0 up to 47, so 0x10 + 32 = 0x30 fails; op 1 below 16; op 2 up to
	 * 111; op 3 up to 127; op 4 up to 55. In partial mode op 0 may reach 0x84, op 1 0x82, op 3
	 * 0x8B, op 4 must be exactly 0x87, and op 2 always fails. Op 5 always passes; any other op
	 * returns false silently.
	 */
	public boolean isValidRange(){
		
		if(!getPartitial()) {
			
			switch (StreamParam.op) {
			case 0:
				if (getTag() > 47) {
					JOptionPane.showMessageDialog(null,"The audio stream has exceeded the max. number.");
					return false;
				}else {
					return true;
				}
			case 1:
				if (getTag() >= 16) {
					JOptionPane.showMessageDialog(null,"The video stream has exceeded the max. number.");
					return false;
				}else {
					return true;
				}	
		 	case 2:
				if (getTag() > 111) {
					JOptionPane.showMessageDialog(null,"The video stream has exceeded the max. number.");
					return false;
				}else {
					return true;
				}				
			case 3:
				if (getTag() > 127) {
					JOptionPane.showMessageDialog(null,"The DSM-CC stream has exceeded the max. number.");
					return false;
				}else {
					return true;
				}	
			case 4:
				if (getTag() > 55) {
					JOptionPane.showMessageDialog(null,"The closed caption stream has exceeded the max. number.");
					return false;
				}else {
					return true;
				}
			case 5:
				return true;
			default:
				break;
			}
			
		}else if (getPartitial()){
			
			switch (StreamParam.op) {
			
				case 0:
					if (getTag() > 0x84) {
						JOptionPane.showMessageDialog(null,"The audio stream has exceeded the max. number.");
						return false;
					}else {
						return true;
					}
				case 1:
					if (getTag() > 0x82) {
						JOptionPane.showMessageDialog(null,"The video stream has exceeded the max. number.");
						return false;
					}else {
						return true;
					}
		 	case 2:
					JOptionPane.showMessageDialog(null,"The partial reception type does not support AIT");
					return false;
				case 3:
					if (getTag() > 0x8b) {
						JOptionPane.showMessageDialog(null,"The DSM-CC stream has exceeded the max. number.");
						return false;
					}else {
						return true;
					}
				case 4:
					if (getTag() != 0x87) {
						JOptionPane.showMessageDialog(null,"The closed caption stream has exceeded the max. number.");
						return false;
					}else {
						return true;
					}
				case 5:
					return true;
			default:
				break;
		}
		}
	return false;
	}
	
	/**
	 * A negative index such as -1 is ignored; an index at or past the end throws.
	 */
	public void removeStream(int pos){
		
		if (pos >= 0){
			streamList.remove(pos);
			fireTableDataChanged();
		}
	}
	
	
	 /**
	  * Removes the first row size times, firing after each removal; a size larger than the list
	  * throws once the list is empty.
	  */
	 public void deleteAllStreams(int size) {
		 
		 for (int i = 0; i < size; i++) {
			 streamList.remove(0);
			 fireTableDataChanged();
		 }

	}

	/**
	 * Columns 1 to 3 parse the value's text as an int, so non-numeric text throws
	 * NumberFormatException and a null value throws NullPointerException before the row changes.
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){

		switch (columnIndex) {
		case 0:
			streamList.get(rowIndex).setName(aValue.toString());
		break;
		case 1:
			streamList.get(rowIndex).setPid(Integer.parseInt(aValue.toString()));
		break;
		case 2:
			streamList.get(rowIndex).setStreamType(Integer.parseInt(aValue.toString()));
		break;
		case 3:
			streamList.get(rowIndex).setComponentTag(Integer.parseInt(aValue.toString()));
		break;
		default:
			break;
		}
		fireTableDataChanged();
	}
}
