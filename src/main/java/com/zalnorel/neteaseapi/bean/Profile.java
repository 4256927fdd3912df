package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class Profile {
    private String nickname;
    private String avatarUrl;
    private int redVipLevel;
    private List<VipOpenDetailDto> vipDetail;
    private List<VipOpenDetailDto> fullVipDetail;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getRedVipLevel() {
        return redVipLevel;
    }

    public void setRedVipLevel(int redVipLevel) {
        this.redVipLevel = redVipLevel;
    }

    public List<VipOpenDetailDto> getVipDetail() {
        return vipDetail;
    }

    public void setVipDetail(List<VipOpenDetailDto> vipDetail) {
        this.vipDetail = vipDetail;
    }

    public List<VipOpenDetailDto> getFullVipDetail() {
        return fullVipDetail;
    }

    public void setFullVipDetail(List<VipOpenDetailDto> fullVipDetail) {
        this.fullVipDetail = fullVipDetail;
    }

    public static class VipOpenDetailDto {
        private int type;
        private long expireTime;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
