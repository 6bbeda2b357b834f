/*
 * Gathers voice filter values (ids, domains, genders, languages, qualities, speakers) as string
 * sets, plus a version string, and serializes them into one JSON object keyed by ParamKey names.
 * Values come in one at a time through the add methods or as whole sets or arrays through the
 * setters. They go out as live sets, String arrays or JSONArrays.
 */
package com.baidu.tts.client.model;

import com.baidu.tts.constants.ParamKey;

import java.util.HashSet;
import java.util.Set;

import lib.common.tts.util.ArrayUtils;
import lib.common.tts.util.JsonUtils;
import lib.common.tts.util.StringUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceParams {

    /**
     * Each set stays null until its first accepted add or a setter assigns it. The add methods
     * create a HashSet, so duplicates collapse and iteration order is not insertion order.
     */
    private Set<String> domains;
    private Set<String> genders;
    private Set<String> ids;
    private Set<String> languages;
    private Set<String> qualities;
    private Set<String> speakers;
    private String version;

    /**
     * Values StringUtils2.isEmpty rejects are skipped and never create the set. For example,
     * adding "a", "a" and "" leaves a set holding only "a". The other add methods follow the same
     * pattern.
     */
    public void addDomain(String domain) {
        if (StringUtils2.isEmpty(domain)) {
            return;
        }

        if (this.domains == null) {
            this.domains = new HashSet<String>();
        }
        this.domains.add(domain);
    }

    public void addGender(String gender) {
        if (StringUtils2.isEmpty(gender)) {
            return;
        }

        if (this.genders == null) {
            this.genders = new HashSet<String>();
        }
        this.genders.add(gender);
    }

    public void addId(String id) {
        if (StringUtils2.isEmpty(id)) {
            return;
        }

        if (this.ids == null) {
            this.ids = new HashSet<String>();
        }
        this.ids.add(id);
    }

    public void addLanguage(String language) {
        if (StringUtils2.isEmpty(language)) {
            return;
        }

        if (this.languages == null) {
            this.languages = new HashSet<String>();
        }
        this.languages.add(language);
    }

    public void addQuality(String quality) {
        if (StringUtils2.isEmpty(quality)) {
            return;
        }

        if (this.qualities == null) {
            this.qualities = new HashSet<String>();
        }
        this.qualities.add(quality);
    }

    public void addSpeaker(String speaker) {
        if (StringUtils2.isEmpty(speaker)) {
            return;
        }

        if (this.speakers == null) {
            this.speakers = new HashSet<String>();
        }
        this.speakers.add(speaker);
    }

    /**
     * The array comes from ArrayUtils.toArray over the set, so its element order follows HashSet
     * iteration, not the order of the add calls.
     */
    public String[] getDomainArray() {
        return ArrayUtils.toArray(domains);
    }

    /**
     * Returns the held set itself, so changes made through it change this object.
     */
    public Set<String> getDomains() {
        return domains;
    }

    public String[] getGenderArray() {
        return ArrayUtils.toArray(genders);
    }

    /**
     * Converts the gender set through JsonUtils.toJsonArray on each call rather than caching a
     * result.
     */
    public JSONArray getGendersJson() {
        return JsonUtils.toJsonArray(this.genders);
    }

    public Set<String> getGenders() {
        return genders;
    }

    public String[] getIdArray() {
        return ArrayUtils.toArray(ids);
    }

    public Set<String> getIds() {
        return ids;
    }

    public String[] getLanguageArray() {
        return ArrayUtils.toArray(languages);
    }

    public Set<String> getLanguages() {
        return languages;
    }

    public String[] getQualityArray() {
        return ArrayUtils.toArray(qualities);
    }

    public Set<String> getQualities() {
        return qualities;
    }

    public String[] getSpeakerArray() {
        return ArrayUtils.toArray(speakers);
    }

    public JSONArray getSpeakersJson() {
        return JsonUtils.toJsonArray(this.speakers);
    }

    public Set<String> getSpeakers() {
        return speakers;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Stores the given set object, not a copy made here. Later add calls put values into that same
     * set.
     */
    public void setDomains(Set<String> domains) {
        this.domains = domains;
    }

    /**
     * The array overloads convert through ArrayUtils.toSet, so repeated entries in the array
     * collapse.
     */
    public void setDomains(String[] domains) {
        this.domains = ArrayUtils.toSet(domains);
    }

    public void setGenders(Set<String> genders) {
        this.genders = genders;
    }

    public void setIds(Set<String> ids) {
        this.ids = ids;
    }

    public void setLanguages(Set<String> languages) {
        this.languages = languages;
    }

    public void setLanguages(String[] languages) {
        this.languages = ArrayUtils.toSet(languages);
    }

    public void setQualities(Set<String> qualities) {
        this.qualities = qualities;
    }

    public void setQualities(String[] qualities) {
        this.qualities = ArrayUtils.toSet(qualities);
    }

    public void setSpeakers(Set<String> speakers) {
        this.speakers = speakers;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Writes all seven keys in one object, each set passed through JsonUtils.toJsonArray.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(ParamKey.ID.getName(), JsonUtils.toJsonArray(this.ids));
            // org.json's put with a null value removes the key, so a null version leaves no
            // version key in the result.
            result.put(ParamKey.VERSION.getName(), this.version);
            result.put(ParamKey.LANGUAGE.getName(), JsonUtils.toJsonArray(this.languages));
            result.put(ParamKey.GENDER.getName(), JsonUtils.toJsonArray(this.genders));
            result.put(ParamKey.SPEAKER.getName(), JsonUtils.toJsonArray(this.speakers));
            result.put(ParamKey.DOMAIN.getName(), JsonUtils.toJsonArray(this.domains));
            result.put(ParamKey.QUALITY.getName(), JsonUtils.toJsonArray(this.qualities));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
