package com.baidu.ocr.sdk.model;

/** Stand-in for Baidu OCR's ID-card result: the name and ID number read off the card. */
public class IDCardResult {
    private final Word name;
    private final Word idNumber;

    public IDCardResult(String name, String idNumber) {
        this.name = new Word(name);
        this.idNumber = new Word(idNumber);
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
