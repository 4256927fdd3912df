package com.zalnorel.neteaseapi.bean;

public class SceneVO {
    private String sceneName;
    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }
}
