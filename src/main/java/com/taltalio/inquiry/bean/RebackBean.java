package com.taltalio.inquiry.bean;

public class RebackBean {
}
