package com.dorneren.imwasser;

/**
 * Eine Frage aus der Tabelle: Name des Bildes, drei Antworten und die Lösung ("a", "b" oder "c").
 */
class Question {
    private final String imageName;
    private final String answer1;
    private final String answer2;
    private final String answer3;
    private final String solution;

    public Question(String imageName, String answer1, String answer2, String answer3, String solution) {
        this.imageName = imageName;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.solution = solution;
    }

    public String getImageName() {
        return imageName;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getSolution() {
        return solution;
    }

} // END CLASS Question
