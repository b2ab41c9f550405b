/*
 * Password reset request; the userId and newPassword rules sit in the Default group, while the
 * old-password flag and the confirmation fall in ValidGroupA and ValidGroupB.
 */
package com.wellebex.bkos.common.query;

import com.wellebex.bkos.permission.validation.ValidGroupA;
import com.wellebex.bkos.permission.validation.ValidGroupB;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;

public class ResetPwdQuery {
	@Min(value = 1, message = "{validation.Min}")
	private Integer userId;
	private String oldPassword;
	@Length(min=6 , max=20, message = "{validation.Length}")
	private String newPassword;
	@Length(max = 1 , message = "{validation.Length}", groups = ValidGroupA.class)
	@Max(value = 1 , message = "{validation.Max}", groups = ValidGroupA.class )
	private String checkOldpwdFlag;     //是否校验旧密码
	/**
	 * Same 6 to 20 length as newPassword but in ValidGroupB; no annotation checks that the two
	 * match.
	 */
	@Length(min=6 , max=20, message = "{validation.Length}", groups = ValidGroupB.class)
	private String newPwdConfirm;
	
	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public String getOldPassword() {
		return oldPassword;
	}
	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
	public String getNewPassword() {
		return newPassword;
	}
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	public String getCheckOldpwdFlag() {
		return checkOldpwdFlag;
	}
	public void setCheckOldpwdFlag(String checkOldpwdFlag) {
		this.checkOldpwdFlag = checkOldpwdFlag;
	}
	public String getNewPwdConfirm() {
		return newPwdConfirm;
	}
	public void setNewPwdConfirm(String newPwdConfirm) {
		this.newPwdConfirm = newPwdConfirm;
	}
	
}
