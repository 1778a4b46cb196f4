/*
 * Mutable settings bean with three flag-and-time pairs: prompt, gdtPrompt and commonPrompt, each
 * paired with a long time field. Fields default to false and 0 until set, and no method here
 * checks or links the pairs.
 */
package com.xm.ark.adcore.installReminder.data;

public class ConfigData {

    private boolean prompt;
    /**
     * A raw long; nothing here fixes its unit or range, so a negative value is stored as given.
     */
    private long promptingTime;
    private boolean gdtPrompt;
    private long gdtPromptingTime;
    private boolean commonPrompt;
    private long commonPromptingTime;

    public boolean isPrompt() {
        return prompt;
    }

    public void setPrompt(boolean prompt) {
        this.prompt = prompt;
    }

    public long getPromptingTime() {
        return promptingTime;
    }

    public void setPromptingTime(long promptingTime) {
        this.promptingTime = promptingTime;
    }

    /**
     * The gdt pair is read and written independently of the general prompt flag.
     */
    public boolean isGdtPrompt() {
        return gdtPrompt;
    }

    public void setGdtPrompt(boolean gdtPrompt) {
        this.gdtPrompt = gdtPrompt;
    }

    public long getGdtPromptingTime() {
        return gdtPromptingTime;
    }

    public void setGdtPromptingTime(long gdtPromptingTime) {
        this.gdtPromptingTime = gdtPromptingTime;
    }

    public boolean isCommonPrompt() {
        return commonPrompt;
    }

    public void setCommonPrompt(boolean commonPrompt) {
        this.commonPrompt = commonPrompt;
    }

    public long getCommonPromptingTime() {
        return commonPromptingTime;
    }

    public void setCommonPromptingTime(long commonPromptingTime) {
        this.commonPromptingTime = commonPromptingTime;
    }
}
