package com.rallerel.imgo.nightmode;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.Serializable;

/**
 * A skin: its id, the package URL it is downloaded from, its level ("2" = VIP only) and whether it
 * is dynamic. Skins with the same id are equal. toString gives the form kept in preferences, which
 * fromString reads back.
 */
public class SkinModel implements Serializable {
    public String skinId;
    public String url;
    public String level = "0";
    public boolean isDynamic;

    public SkinModel() {
    }

    public SkinModel(String skinId) {
        this.skinId = skinId;
    }

    /** The built-in day skin. */
    public static class SKIN_DEFAULT extends SkinModel {
        public SKIN_DEFAULT() {
            super("default");
        }
    }

    /** The built-in night skin. */
    public static class SKIN_DEFAULT_NIGHT extends SkinModel {
        public SKIN_DEFAULT_NIGHT() {
            super("night");
        }
    }

    @Nullable
    public static SkinModel fromString(String text) {
        try {
            SkinModel skin = new Gson().fromJson(text, SkinModel.class);
            return skin == null || skin.skinId == null ? null : skin;
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this, SkinModel.class);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkinModel && skinId != null && skinId.equals(((SkinModel) o).skinId);
    }

    @Override
    public int hashCode() {
        return skinId == null ? 0 : skinId.hashCode();
    }
}
