package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow 4 (not served): BaseModel, saving itself through its table's ModelAdapter.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public boolean save() {
        return FlowManager.l((Class<BaseModel>) getClass()).save(this);
    }
}
