package ads;

import z3.r_2;

public final class EmptyAdLoaderBuilder extends r_2.a_2 {
}
