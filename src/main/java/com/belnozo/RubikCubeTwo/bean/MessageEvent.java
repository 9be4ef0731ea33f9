package com.belnozo.RubikCubeTwo.bean;

/**
 * EventBus event: message names what happened ("loginSuccess", "speed"), value carries its data
 * (for "speed" the playback speed, e.g. "1.5").
 */
public class MessageEvent {
    public static final String SPEED = "speed";

    private String message;
    private String value;

    public MessageEvent(String message, String value) {
        this.message = message;
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    /** The speed of a "speed" event; 1.0 when the value is not a number. */
    public float getSpeed() {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 1.0f;
        }
    }
}
