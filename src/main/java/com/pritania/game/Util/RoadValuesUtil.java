package com.pritania.game.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stage data of the one-line game: one list per difficulty, one grid per stage, 1 for a road cell
 * and 0 for a wall. Harder difficulties have bigger grids and more stages.
 */
public class RoadValuesUtil {
    public static List<List<int[][]>> roadValuesList = new ArrayList<>();

    static {
        // Difficulty 0 gives 4x4 grids, 1 gives 5x5 and 2 gives 6x6.
        for (int level = 0; level < 3; level++) {
            int size = level + 4;
            List<int[][]> stages = new ArrayList<>();
            // Difficulty 0 gets 10 stages, 1 gets 15 and 2 gets 20.
            for (int stage = 0; stage < 10 + level * 5; stage++) {
                int[][] grid = new int[size][size];
                for (int[] row : grid) {
                    Arrays.fill(row, 1);
                }
                // Each stage has exactly one wall. At difficulty 1 (size 5), stage 12 puts it at
                // row 12 % 5 = 2, column (12 / 5 + 1) % 5 = 3.
                grid[stage % size][(stage / size + level) % size] = 0;
                stages.add(grid);
            }
            roadValuesList.add(stages);
        }
    }
}
