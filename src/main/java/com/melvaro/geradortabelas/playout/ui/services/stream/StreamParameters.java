/*
 * Enumerations used by the stream UI. STREAM_TYPE pairs a label with a stream type code and prints
 * as its label, so combo boxes show that label. TEMPLATE takes its stream type from STREAM_TYPE
 * and adds a base component tag, and StreamPresenter.updateType copies both into a Stream.
 */
package com.melvaro.geradortabelas.playout.ui.services.stream;

public interface StreamParameters{

	enum STREAM_TYPE{

		SECTION("Section",0X05),
		PES("PES",0X06),
		TYPE_A("TYPE A",0X09),
		TYPE_B("TYPE B",0X0A),
		TYPE_C("TYPE C",0X0B),
		AUDIO("Audio LATM",0X11),
		VIDEO("Video H264",0X1B),
		OTHER("Other",0XFF);

		private final String name;
		private final int value;

		private STREAM_TYPE(String name, int value){

			this.name = name;
			this.value = value;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	enum TEMPLATE{

		/**
		 * Base tags 0x10, 0x00 and 0x30 are the same bases StreamTableModel.setTag uses outside
		 * partial reception for ops 0, 1 and 4.
		 */
		AUDIO("Audio",STREAM_TYPE.AUDIO.value,0x10),
		VIDEO("Video",STREAM_TYPE.VIDEO.value,0x00),
		CC("Closed Caption",STREAM_TYPE.PES.value,0x30),
		OTHERS("Others",0x00,0x05);

		private final String name;
		private final int streamType;
		private final int componentTag;

		private TEMPLATE(String name, int streamType, int componentTag){

			this.name = name;
			this.streamType = streamType;
			this.componentTag = componentTag;
		}

		@Override
		 public String toString() {
			 return name;
		 }

		public int getStreamType(){
			return this.streamType;
		}

		public int getComponentTag(){
			return this.componentTag;
		}
	}
}
