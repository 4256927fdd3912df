package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** The member's account (membership/user). */
public class SonyUserInfo implements Serializable {
    private Integer grade;
    private String gradeName;
    private String endDate;
    private boolean isOverdue;
    private Boolean isPlatRenewal;
    private String phoneTailNo;
    private String nickName;

    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(boolean isOverdue) {
        this.isOverdue = isOverdue;
    }

    public Boolean isIsPlatRenewal() {
        return isPlatRenewal;
    }

    public void setIsPlatRenewal(Boolean isPlatRenewal) {
        this.isPlatRenewal = isPlatRenewal;
    }

    public String getPhoneTailNo() {
        return phoneTailNo;
    }

    public void setPhoneTailNo(String phoneTailNo) {
        this.phoneTailNo = phoneTailNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
