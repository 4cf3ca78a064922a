/*
 * Read-only login reply: access and refresh tokens, the user id and profile, the chosen template
 * type ids as one string, and a nested pair of folder ids.
 */
package com.seltalin.tudao.model;

/**
 * Reply of every login: tokens, profile, chosen template types and the root folders of the user's pictures and videos.
 */
public class LoginModel {
    private String token;
    private String refreshToken;
    private String userId;
    private String name;
    private String phoneNo;
    private String headImage;
    /**
     * All type ids arrive in one string; any splitting is left to the caller.
     */
    private String typeIds;
    private FileIdBean fileId;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getTypeIds() {
        return typeIds;
    }

    public FileIdBean getFileId() {
        return fileId;
    }

    /**
     * Ids of the picture and video root folders, both strings.
     */
    public static class FileIdBean {
        private String imagesId;
        private String videoId;

        public String getImagesId() {
            return imagesId;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
