/*
 * Holds the fields of an app update reply, all as strings, read and written only through plain
 * getters and setters.
 */
package com.lorvivan.mall.entity;

public class UpdateAppResp {
	/**
	 * appNo : 3
	 * appTyp : 1
	 * appSys : ANDROID
	 * appSize : 2279.0
	 * appVersion : 1.3
	 * updateinf : 升级信息
	 * appUrl : http://files.example/upload/app.apk
	 * isTrue : 1
	 * tmSmp : 15077677811553929760
	 */

	private String appNo;
	private String appTyp;
	private String appSys;
	/**
	 * Size, version and the other number-like values stay text, so comparing them means parsing
	 * first; compared as text, "1.10" sorts before "1.3" even though it is the later version.
	 */
	private String appSize;
	private String appVersion;
	private String updateinf;
	private String appUrl;
	private String isTrue;
	/**
	 * The sample tmSmp has 20 digits, more than a long can hold (its maximum has 19), so keeping
	 * it as a String avoids overflow.
	 */
	private String tmSmp;

	public String getAppNo() {
		return appNo;
	}

	public void setAppNo(String appNo) {
		this.appNo = appNo;
	}

	public String getAppTyp() {
		return appTyp;
	}

	public void setAppTyp(String appTyp) {
		this.appTyp = appTyp;
	}

	public String getAppSys() {
		return appSys;
	}

	public void setAppSys(String appSys) {
		this.appSys = appSys;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getUpdateinf() {
		return updateinf;
	}

	public void setUpdateinf(String updateinf) {
		this.updateinf = updateinf;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getIsTrue() {
		return isTrue;
	}

	public void setIsTrue(String isTrue) {
		this.isTrue = isTrue;
	}

	public String getTmSmp() {
		return tmSmp;
	}

	public void setTmSmp(String tmSmp) {
		this.tmSmp = tmSmp;
	}
}
