/*
 * List item holding a left and a right result, plus a flag for whether a title should be shown;
 * either result may stay null.
 */
package com.cyrarex.feimagesearch.model;

public class DoubleResultItemVO extends BaseItemVO {

	public DoubleResultItemVO() {
		// Type 2 marks this class in the shared BaseItemVO type code, next to 0 for
		// SourceImageItemVO and 1 for SingleResultItemVO.
		setItemType(2);
	}
	
	private boolean shouldShowTitle;

	private ResultItemVO leftResultItemVO;

	private ResultItemVO rightResultItemVO;

	public void setShouldShowTitle(boolean shouldShowTitle) {
		this.shouldShowTitle = shouldShowTitle;
	}

	public boolean getShouldShowTitle() {
		return shouldShowTitle;
	}

	public void setLeftResultItemVO(ResultItemVO leftResultItemVO) {
		this.leftResultItemVO = leftResultItemVO;
	}

	public ResultItemVO getLeftResultItemVO() {
		return leftResultItemVO;
	}

	public void setRightResultItemVO(ResultItemVO rightResultItemVO) {
		this.rightResultItemVO = rightResultItemVO;
	}

	public ResultItemVO getRightResultItemVO() {
		return rightResultItemVO;
	}
}
