// Stand-in for Minecraft 1.21.1's RandomSource: a java.util.Random behind Mojang's interface.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int nextInt(int bound);

    int nextInt(int origin, int bound);

    double nextDouble();

    float nextFloat();

    boolean nextBoolean();

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            public int nextInt(int origin, int bound) {
                return origin + random.nextInt(bound - origin);
            }

            public double nextDouble() {
                return random.nextDouble();
            }

            public float nextFloat() {
                return random.nextFloat();
            }

            public boolean nextBoolean() {
                return random.nextBoolean();
            }
        };
    }
}
