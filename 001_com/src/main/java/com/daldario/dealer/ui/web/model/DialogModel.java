/*
 * Holds the text of a two-button dialog: a title, body content and a label for each button, plus
 * for each button a callback name kept as a plain string. It has only getters and setters and no
 * logic, so nothing here checks or fills in missing values; every field stays null until set.
 */
package com.daldario.dealer.ui.web.model;

public class DialogModel {

    /**
     * Nothing here links a callback name to its label; each pair is kept in step only by whoever
     * fills the object.
     */
    private String cancelCallback;
    private String confirmCallback;
    private String title;
    private String content;
    private String cancelLabel;
    private String confirmLabel;

    public String getCancelCallback() {
        return cancelCallback;
    }

    public void setCancelCallback(String cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public String getConfirmCallback() {
        return confirmCallback;
    }

    public void setConfirmCallback(String confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancelLabel() {
        return cancelLabel;
    }

    public void setCancelLabel(String cancelLabel) {
        this.cancelLabel = cancelLabel;
    }

    public String getConfirmLabel() {
        return confirmLabel;
    }

    public void setConfirmLabel(String confirmLabel) {
        this.confirmLabel = confirmLabel;
    }
}
