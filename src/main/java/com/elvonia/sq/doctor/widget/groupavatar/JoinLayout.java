package com.elvonia.sq.doctor.widget.groupavatar;

/**
 * Where GroupAvatar puts its tiles: one tile fills the view; two to max() tiles sit on a ring,
 * each overlapping the next by the gap that GroupAvatar bites out of it (0.15 of a tile).
 */
class JoinLayout {

    private static final int MAX = 5;
    private static final float OVERLAP = 1 - 0.15f;

    static int max() {
        return MAX;
    }

    /** {tile size, ring radius}, both as parts of the view's width. */
    static float[] size(int count) {
        if (count <= 1) {
            return new float[]{1f, 0f};
        }
        float s = (float) Math.sin(Math.PI / count);
        float tile = s / (OVERLAP + s);
        return new float[]{tile, (1 - tile) / 2};
    }

    private static double angle(int count, int index) {
        return Math.toRadians(-90 + 180.0 / count + 360.0 * index / count);
    }

    /** The direction (degrees) of the bite: towards the next tile; 360 for a lone tile (no bite). */
    static float[] rotation(int count) {
        float[] r = new float[Math.max(count, 1)];
        if (count <= 1) {
            r[0] = 360;
            return r;
        }
        for (int i = 0; i < count; i++) {
            r[i] = (float) (Math.toDegrees(angle(count, i)) + 90 + 180.0 / count);
        }
        return r;
    }

    /** The top-left corner of the tile at index. */
    static float[] offset(int count, int index, float viewWidth, float[] size) {
        float tile = size[0] * viewWidth;
        float radius = size[1] * viewWidth;
        double a = angle(count, index);
        float cx = viewWidth / 2 + (float) (radius * Math.cos(a));
        float cy = viewWidth / 2 + (float) (radius * Math.sin(a));
        return new float[]{cx - tile / 2, cy - tile / 2};
    }
}
