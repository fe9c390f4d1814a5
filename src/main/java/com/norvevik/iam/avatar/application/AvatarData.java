/*
 * JPA entity holding an avatar's image bytes, content type, AvatarType and default flag;
 * AvatarServiceImpl sets the type and flag after construction and then saves it.
 */
package com.norvevik.iam.avatar.application;

import com.norvevik.iam.avatar.domain.model.AvatarType;

import java.util.UUID;

import javax.persistence.*;

/**
 * A stored avatar image with its content type. One avatar per type is the default.
 */
@Entity
public class AvatarData {

    @Id
    private String id = UUID.randomUUID().toString();

    /**
     * Stored as the constant's name, so reordering AvatarType constants does not change stored
     * rows.
     */
    @Enumerated(EnumType.STRING)
    private AvatarType type;

    private boolean defaultAvatar;

    private String contentType;

    @Lob
    private byte[] data;

    /**
     * No-arg constructor for JPA to instantiate loaded rows.
     */
    protected AvatarData() {
    }

    public AvatarData(byte[] data, String contentType) {
        this.data = data;
        this.contentType = contentType;
    }

    public String getId() {
        return id;
    }

    public void setType(AvatarType type) {
        this.type = type;
    }

    public void setDefaultAvatar(boolean defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getData() {
        return data;
    }
}
