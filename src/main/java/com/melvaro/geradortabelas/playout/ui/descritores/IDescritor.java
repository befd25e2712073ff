package com.melvaro.geradortabelas.playout.ui.descritores;

/**
 * Anything that can be listed as a descriptor by its name.
 */
public interface IDescritor {

	/**
	 * @return name of descriptor
	 */
	public String getName();
}
