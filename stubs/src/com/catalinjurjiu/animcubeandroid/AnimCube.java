// Stand-in for the AnimCube library's cube view (not served): a facelet model that really turns,
// a move sequence stepped forward/back, drawn flat with Canvas.
package com.catalinjurjiu.animcubeandroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Faces in the model: 0=U 1=R 2=F 3=D 4=L 5=B, each 9 facelets row by row as seen from outside
 * (U with B on top, D with F on top, the side faces with U on top); colours 0..5 (solved: face i has colour i).
 * The move sequence comes from the layout attribute app:moves (Singmaster, e.g. "R U R' U'").
 */
public class AnimCube extends View {

    public interface OnCubeModelUpdatedListener {
        void onCubeModelUpdate(int[][] newCubeModel);
    }

    public interface OnCubeAnimationFinishedListener {
        void onAnimationFinished();
    }

    private static final String FACES = "URFDLB";
    // normal, right and down vectors of each face (x to R, y to U, z to F)
    private static final int[][][] AXES = {
            {{0, 1, 0}, {1, 0, 0}, {0, 0, 1}},
            {{1, 0, 0}, {0, 0, -1}, {0, -1, 0}},
            {{0, 0, 1}, {1, 0, 0}, {0, -1, 0}},
            {{0, -1, 0}, {1, 0, 0}, {0, 0, -1}},
            {{-1, 0, 0}, {0, 0, 1}, {0, -1, 0}},
            {{0, 0, -1}, {-1, 0, 0}, {0, -1, 0}}};
    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.GREEN, Color.YELLOW,
            Color.rgb(255, 140, 0), Color.BLUE};

    private final int[][] cube = new int[6][9];
    private int[] moves = new int[0]; // face * 4 + quarter turns (1..3)
    private int position;
    private int backFacesDistance;
    private OnCubeModelUpdatedListener modelListener;
    private OnCubeAnimationFinishedListener finishedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimCube(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            moves = parseMoves(attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "moves"));
        }
        solve();
    }

    public void setOnCubeModelUpdatedListener(OnCubeModelUpdatedListener listener) {
        modelListener = listener;
    }

    public void setOnAnimationFinishedListener(OnCubeAnimationFinishedListener listener) {
        finishedListener = listener;
    }

    /** 执行序列中的下一步，序列结束时不做任何事 */
    public void animateMove() {
        if (position >= moves.length) return;
        int m = moves[position++];
        turn(m / 4, m % 4);
        moveDone();
    }

    /** 撤销上一步 */
    public void animateMoveReversed() {
        if (position <= 0) return;
        int m = moves[--position];
        turn(m / 4, 4 - m % 4);
        moveDone();
    }

    public void resetToInitialState() {
        solve();
        position = 0;
        invalidate();
        if (modelListener != null) modelListener.onCubeModelUpdate(copyModel());
    }

    /** 大于0时同时画出背面的三个面 */
    public void setBackFacesDistance(int distance) {
        backFacesDistance = distance;
        invalidate();
    }

    public Bundle saveState() {
        Bundle b = new Bundle();
        int[] flat = new int[54];
        for (int f = 0; f < 6; f++) System.arraycopy(cube[f], 0, flat, f * 9, 9);
        b.putIntArray("model", flat);
        b.putInt("position", position);
        b.putInt("backFacesDistance", backFacesDistance);
        return b;
    }

    public void restoreState(Bundle b) {
        int[] flat = b.getIntArray("model");
        for (int f = 0; f < 6; f++) System.arraycopy(flat, f * 9, cube[f], 0, 9);
        position = Math.min(b.getInt("position"), moves.length);
        backFacesDistance = b.getInt("backFacesDistance");
        invalidate();
    }

    public void cleanUpResources() {
        modelListener = null;
        finishedListener = null;
    }

    private void moveDone() {
        invalidate();
        if (modelListener != null) modelListener.onCubeModelUpdate(copyModel());
        if (finishedListener != null) finishedListener.onAnimationFinished();
    }

    private void solve() {
        for (int f = 0; f < 6; f++) java.util.Arrays.fill(cube[f], f);
    }

    private int[][] copyModel() {
        int[][] copy = new int[6][];
        for (int f = 0; f < 6; f++) copy[f] = cube[f].clone();
        return copy;
    }

    private static int[] parseMoves(String s) {
        if (s == null || s.trim().isEmpty()) return new int[0];
        String[] tokens = s.trim().split("\\s+");
        int[] result = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            String t = tokens[i];
            int face = FACES.indexOf(Character.toUpperCase(t.charAt(0)));
            if (face < 0) throw new IllegalArgumentException("Bad move: " + t);
            int q = t.endsWith("'") ? 3 : 1;
            if (t.indexOf('2') > 0) q = 2;
            result[i] = face * 4 + q;
        }
        return result;
    }

    /** Turns a face clockwise (seen from outside) quarters times, moving every facelet of that layer. */
    private void turn(int face, int quarters) {
        int[] n = AXES[face][0];
        for (int k = 0; k < quarters; k++) {
            int[][] old = copyModel();
            for (int f = 0; f < 6; f++) {
                for (int i = 0; i < 9; i++) {
                    int[] p = cubie(f, i);
                    if (dot(p, n) != 1) continue;
                    // clockwise = -90 degrees about n: v' = n(n.v) - n x v
                    int[] np = rotate(n, p), nn = rotate(n, AXES[f][0]);
                    int nf = 0;
                    while (!java.util.Arrays.equals(AXES[nf][0], nn)) nf++;
                    int[] r = AXES[nf][1], d = AXES[nf][2];
                    cube[nf][(dot(np, d) + 1) * 3 + dot(np, r) + 1] = old[f][i];
                }
            }
        }
    }

    /** Cubie position of facelet i of face f. */
    private static int[] cubie(int f, int i) {
        int[] n = AXES[f][0], r = AXES[f][1], d = AXES[f][2];
        int[] p = new int[3];
        for (int a = 0; a < 3; a++) p[a] = n[a] + (i % 3 - 1) * r[a] + (i / 3 - 1) * d[a];
        return p;
    }

    private static int[] rotate(int[] n, int[] v) {
        int nv = dot(n, v);
        return new int[]{n[0] * nv - (n[1] * v[2] - n[2] * v[1]),
                n[1] * nv - (n[2] * v[0] - n[0] * v[2]),
                n[2] * nv - (n[0] * v[1] - n[1] * v[0])};
    }

    private static int dot(int[] a, int[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    /** Flat net: U above F, R right of F; with back faces also L, B and D (12 x 9 cells). */
    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth() / 12f, getHeight() / 9f);
        float left = (getWidth() - cell * 12) / 2, top = (getHeight() - cell * 9) / 2;
        int[][] places = {{3, 0}, {6, 3}, {3, 3}, {3, 6}, {0, 3}, {9, 3}}; // U R F D L B
        for (int f = 0; f < 6; f++) {
            if (backFacesDistance <= 0 && (f == 3 || f == 4 || f == 5)) continue;
            for (int i = 0; i < 9; i++) {
                float x = left + (places[f][0] + i % 3) * cell, y = top + (places[f][1] + i / 3) * cell;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(COLORS[cube[f][i]]);
                canvas.drawRect(x, y, x + cell, y + cell, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.BLACK);
                canvas.drawRect(x, y, x + cell, y + cell, paint);
            }
        }
    }
}
