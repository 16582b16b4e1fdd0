// Stand-in for ML Kit digital ink recognition (com.google.mlkit:digital-ink-recognition), which the
// Maven registry does not serve: its recognition engine, reduced to matching each stroke to the
// nearest shape of the model (InkModelStore). Strokes and shapes are resampled to the same number
// of points along their length and scaled into a unit square, keeping their proportions; the
// distance is the mean distance of corresponding points, the stroke read either way round.
package com.google.mlkit.vision.digitalink.internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StrokeMatcher {
    private static final int POINTS = 16;

    private final Map<String, float[]> shapes = new LinkedHashMap<>();

    /** lines: the model's shapes, each "text x,y x,y ...". */
    public StrokeMatcher(List<String> lines) {
        for (String line : lines) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length < 3) {
                continue;
            }
            float[] xy = new float[(parts.length - 1) * 2];
            for (int i = 1; i < parts.length; i++) {
                String[] point = parts[i].split(",");
                xy[(i - 1) * 2] = Float.parseFloat(point[0]);
                xy[(i - 1) * 2 + 1] = Float.parseFloat(point[1]);
            }
            shapes.put(parts[0], normalize(xy));
        }
    }

    /**
     * Texts for the strokes (each stroke as x,y pairs), best first with their distances: the
     * nearest shape for every stroke, then the same with one stroke read as its second-nearest
     * shape. At most three.
     */
    public List<Map.Entry<String, Float>> match(List<float[]> strokes) {
        List<List<Map.Entry<String, Float>>> ranked = new ArrayList<>();
        for (float[] stroke : strokes) {
            float[] points = normalize(stroke);
            List<Map.Entry<String, Float>> nearest = new ArrayList<>();
            for (Map.Entry<String, float[]> shape : shapes.entrySet()) {
                nearest.add(Map.entry(shape.getKey(), distance(points, shape.getValue())));
            }
            nearest.sort(Map.Entry.comparingByValue());
            ranked.add(nearest);
        }
        List<Map.Entry<String, Float>> candidates = new ArrayList<>();
        if (ranked.isEmpty() || ranked.get(0).isEmpty()) {
            return candidates;
        }
        for (int swapped = -1; swapped < ranked.size(); swapped++) {
            StringBuilder text = new StringBuilder();
            float total = 0;
            for (int i = 0; i < ranked.size(); i++) {
                List<Map.Entry<String, Float>> nearest = ranked.get(i);
                Map.Entry<String, Float> pick = nearest.get(i == swapped && nearest.size() > 1 ? 1 : 0);
                text.append(pick.getKey());
                total += pick.getValue();
            }
            String found = text.toString();
            if (candidates.stream().noneMatch(c -> c.getKey().equals(found))) {
                candidates.add(Map.entry(found, total));
            }
        }
        candidates.sort(Comparator.comparing(Map.Entry::getValue));
        return candidates.subList(0, Math.min(3, candidates.size()));
    }

    private static float distance(float[] a, float[] b) {
        float forward = 0;
        float backward = 0;
        for (int i = 0; i < POINTS; i++) {
            int j = POINTS - 1 - i;
            forward += (float) Math.hypot(a[i * 2] - b[i * 2], a[i * 2 + 1] - b[i * 2 + 1]);
            backward += (float) Math.hypot(a[j * 2] - b[i * 2], a[j * 2 + 1] - b[i * 2 + 1]);
        }
        return Math.min(forward, backward) / POINTS;
    }

    /** POINTS points evenly spaced along the path, scaled into a unit square about its centre. */
    private static float[] normalize(float[] xy) {
        int count = xy.length / 2;
        float length = 0;
        for (int i = 1; i < count; i++) {
            length += (float) Math.hypot(xy[i * 2] - xy[i * 2 - 2], xy[i * 2 + 1] - xy[i * 2 - 1]);
        }
        float[] out = new float[POINTS * 2];
        float step = length / (POINTS - 1);
        int segment = 1;
        float walked = 0;
        for (int p = 0; p < POINTS; p++) {
            float target = Math.min(p * step, length);
            while (segment < count - 1 && walked + segmentLength(xy, segment) < target) {
                walked += segmentLength(xy, segment);
                segment++;
            }
            float part = count < 2 ? 0 : segmentLength(xy, segment);
            float t = part == 0 ? 0 : Math.min(1, (target - walked) / part);
            int from = count < 2 ? 0 : segment - 1;
            int to = count < 2 ? 0 : segment;
            out[p * 2] = xy[from * 2] + t * (xy[to * 2] - xy[from * 2]);
            out[p * 2 + 1] = xy[from * 2 + 1] + t * (xy[to * 2 + 1] - xy[from * 2 + 1]);
        }
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int p = 0; p < POINTS; p++) {
            minX = Math.min(minX, out[p * 2]);
            maxX = Math.max(maxX, out[p * 2]);
            minY = Math.min(minY, out[p * 2 + 1]);
            maxY = Math.max(maxY, out[p * 2 + 1]);
        }
        float size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6f);
        for (int p = 0; p < POINTS; p++) {
            out[p * 2] = (out[p * 2] - (minX + maxX) / 2) / size + 0.5f;
            out[p * 2 + 1] = (out[p * 2 + 1] - (minY + maxY) / 2) / size + 0.5f;
        }
        return out;
    }

    private static float segmentLength(float[] xy, int end) {
        return (float) Math.hypot(xy[end * 2] - xy[end * 2 - 2], xy[end * 2 + 1] - xy[end * 2 - 1]);
    }
}
