/*
 * Holds one version counter each for SDT, PAT, CAT, BIT and NIT, and every counter starts at zero.
 * The XStream aliases set the element names when this object is read or written as XML. Callers
 * read or set each counter on its own, while upVersions advances all five together.
 */
package com.melvaro.geradortabelas.playout.dados.si.tabelas;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Reune dados com a versao de todas as tabelas. Esta lista pode ser editada via
 * XStream, todos os itens possuem
 * {@link com.thoughtworks.xstream.annotations.XStreamAlias}
 */
@XStreamAlias("VersionTables")
public class VersionTables {
	@XStreamAlias("Version_SDT")
	private int versionSDT = 0x00;

	@XStreamAlias("Version_PAT")
	private int versionPAT = 0x00;

	@XStreamAlias("Version_CAT")
	private int versionCAT = 0x00;

	@XStreamAlias("Version_BIT")
	private int versionBIT = 0x00;

	@XStreamAlias("Version_NIT")
	private int versionNIT = 0x00;

	public int getVersionSDT() {
		return versionSDT;
	}

	public int getVersionPAT() {
		return versionPAT;
	}

	public int getVersionCAT() {
		return versionCAT;
	}

	public int getVersionBIT() {
		return versionBIT;
	}

	public int getVersionNIT() {
		return versionNIT;
	}

	public void setVersionNIT(int versionNIT) {
		this.versionNIT = versionNIT;
	}

	public void setVersionBIT(int versionBIT) {
		this.versionBIT = versionBIT;
	}

	public void setVersionCAT(int versionCAT) {
		this.versionCAT = versionCAT;
	}

	public void setVersionSDT(int versionSDT) {
		this.versionSDT = versionSDT;
	}

	public void setVersionPAT(int versionPAT) {
		this.versionPAT = versionPAT;
	}

	/** Incrementa todas as versoes, voltando a zero depois de 31 */
	public void upVersions() {
		// Each counter wraps within the 5-bit range that SDT.serializa checks: 30 becomes 31, and
		// 31 becomes 0. The counters are checked separately, so counters set to different values
		// wrap on different calls.
		if(versionSDT==0x1F) {
			versionSDT = 0x0;
		} else {
			versionSDT++;
		}
		if(versionPAT==0x1F) {
			versionPAT = 0x0;
		} else {
			versionPAT++;
		}
		if(versionCAT==0x1F) {
			versionCAT = 0x0;
		} else {
			versionCAT++;
		}
		if(versionBIT==0x1F) {
			versionBIT = 0x0;
		} else {
			versionBIT++;
		}
		if(versionNIT==0x1F) {
			versionNIT = 0x0;
		} else {
			versionNIT++;
		}
	}
}
