/*
 * Gson data holder for a user profile with id, nickname, avatar, gender and VIP data. Each field
 * maps to the JSON key of the same name and is exposed through plain getters and setters, with no
 * logic of its own.
 */
package com.zalnorel.neteaseapi.bean;

import com.google.gson.annotations.SerializedName;

public class CreatorDTO{
    /**
     * The annotation pins the JSON key, so renaming a Java field here does not change what gets
     * parsed.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * Boxed, so a missing or null key leaves null rather than 0; unboxing such a value throws
     * NullPointerException.
     */
    @SerializedName("gender")
    private Integer gender;
    /**
     * Typed Object, so Gson accepts any JSON shape: an object arrives as a map, a string as String
     * and a number as Double, and callers must check the type.
     */
    @SerializedName("signature")
    private Object signature;
    @SerializedName("vipDetail")
    private Object vipDetail;
    @SerializedName("fullVipDetail")
    private Object fullVipDetail;
    @SerializedName("redVipLevel")
    private Integer redVipLevel;

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getNickname(){
        return nickname;
    }

    public void setNickname(String nickname){
        this.nickname = nickname;
    }

    public String getAvatarUrl(){
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl){
        this.avatarUrl = avatarUrl;
    }

    public Integer getGender(){
        return gender;
    }

    public void setGender(Integer gender){
        this.gender = gender;
    }

    public Object getSignature(){
        return signature;
    }

    public void setSignature(Object signature){
        this.signature = signature;
    }

    public Object getVipDetail(){
        return vipDetail;
    }

    public void setVipDetail(Object vipDetail){
        this.vipDetail = vipDetail;
    }

    public Object getFullVipDetail(){
        return fullVipDetail;
    }

    public void setFullVipDetail(Object fullVipDetail){
        this.fullVipDetail = fullVipDetail;
    }

    public Integer getRedVipLevel(){
        return redVipLevel;
    }

    public void setRedVipLevel(Integer redVipLevel){
        this.redVipLevel = redVipLevel;
    }
}
