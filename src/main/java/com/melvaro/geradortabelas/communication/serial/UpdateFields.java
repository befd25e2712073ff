/*
 * Callback that receives a numbered field together with a list of integer values.
 */
package com.melvaro.geradortabelas.communication.serial;

import java.util.ArrayList;

public interface UpdateFields {
    public void updateField(int field, ArrayList<Integer> list);

}
