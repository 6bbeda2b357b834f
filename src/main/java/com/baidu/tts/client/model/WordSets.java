/*
 * Keeps two string sets, blacklist words and whitelist words, each created as a HashSet on its
 * first non-empty add. Words StringUtils2.isEmpty rejects are skipped, and duplicates collapse.
 * Both getters return null until an add or a setter fills the set, and they hand back the live
 * set.
 */
package com.baidu.tts.client.model;

import java.util.HashSet;
import java.util.Set;

import lib.common.tts.util.StringUtils2;

public class WordSets {

    private Set<String> blackList;
    private Set<String> whiteList;

    public void addBlackWord(String blackWord) {
        if (StringUtils2.isEmpty(blackWord)) {
            return;
        }

        if (this.blackList == null) {
            this.blackList = new HashSet<String>();
        }
        this.blackList.add(blackWord);
    }

    public void addWhiteWord(String whiteWord) {
        if (StringUtils2.isEmpty(whiteWord)) {
            return;
        }

        if (this.whiteList == null) {
            this.whiteList = new HashSet<String>();
        }
        this.whiteList.add(whiteWord);
    }

    public Set<String> getBlackList() {
        return blackList;
    }

    public Set<String> getWhiteList() {
        return whiteList;
    }

    /**
     * Stores the given set object itself, so later addBlackWord calls add into it.
     */
    public void setBlackList(Set<String> blackList) {
        this.blackList = blackList;
    }

    public void setWhiteList(Set<String> whiteList) {
        this.whiteList = whiteList;
    }

}
