package com.privivan.retail.growmandi.growmandi.view.help;

/**
 * One FAQ entry read from the "helpJson.json" asset (keys qNumber, question, answer). expanded
 * is whether HelpAdapter shows the answer.
 */
public class HelpModel {

    private String qNumber;

    private String question;

    private String answer;

    /**
     * Not read from the asset. It starts false, so every answer starts collapsed until HelpAdapter
     * sets it.
     */
    private boolean expanded;

    public HelpModel(String qNumber, String question, String answer) {
        this.qNumber = qNumber;
        this.question = question;
        this.answer = answer;
    }

    public String getqNumber() {
        return qNumber;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
