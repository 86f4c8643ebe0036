package com.sw.advertisement.topon;

import com.sw.basiclib.advertisement.cache.SpUserValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Waterfall groups: the reward placements serve the user from one of several groups, each with an
 * eCPM floor (×100). The group the user is in is the user value (SpUserValue): the highest group
 * whose floor the last watched ad reached; when a load fails, the next lower group is tried.
 */
public class TopOnWaterfallFlowGroupHelper {

    /** Floors of the groups, highest first (from app/getWaterfallFlowGroup); the group's name is its index. */
    private static final List<Double> FLOORS = new ArrayList<>();

    /**
     * Replaces all floors at once. They must be highest first, since checkWaterfallFlowGroup takes
     * the first floor reached.
     */
    public static void setWaterfallFlowGroup(List<Double> floors) {
        FLOORS.clear();
        FLOORS.addAll(floors);
    }

    /**
     * Puts the user in the highest group whose floor this eCPM reaches.
     */
    public static void checkWaterfallFlowGroup(double ecpm) {
        // Scans highest floor first: with floors [500, 200, 0] an eCPM of 250 saves group "1". If
        // no floor is reached, the saved group stays unchanged.
        for (int i = 0; i < FLOORS.size(); i++) {
            if (ecpm >= FLOORS.get(i)) {
                SpUserValue.saveUserValue(String.valueOf(i));
                return;
            }
        }
    }

    /**
     * Moves the user one group down; false when there is no lower group.
     */
    public static boolean checkNextWaterfallFlowGroup() {
        String userValue = SpUserValue.getUserValue();
        // An empty value moves to group 0. A saved value that is not a number makes parseInt
        // throw.
        int next = userValue.isEmpty() ? 0 : Integer.parseInt(userValue) + 1;
        if (next >= FLOORS.size()) {
            return false;
        }
        SpUserValue.saveUserValue(String.valueOf(next));
        return true;
    }
}
