/*
 * List item of type 1 wrapping one ResultItemVO; the type is fixed in the constructor, and the
 * wrapped item stays null until set.
 */
package com.cyrarex.feimagesearch.model;

public class SingleResultItemVO extends BaseItemVO {

	public SingleResultItemVO() {
		setItemType(1);
	}
	
	private ResultItemVO resultItemVO;
	
	public void setResultItemVO(ResultItemVO resultItemVO) {
		this.resultItemVO = resultItemVO;
	}
	
	public ResultItemVO getResultItemVO() {
		return resultItemVO;
	}
}
