package com.app.hubert.guide.model;

/** Stand-in for NewbieGuide's RelativeGuide: a layout placed next to a highlight (the code passes none). */
public class RelativeGuide {
}
