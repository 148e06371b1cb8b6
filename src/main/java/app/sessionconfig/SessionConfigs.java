/*
 * Value holder for five nullable session settings, whose equality, hash and text form cover all
 * five fields in declaration order.
 */
package app.sessionconfig;

import kotlin.jvm.internal.Intrinsics;

public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double sessionSamplingRate;
    public final Integer sessionRestartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    /**
     * The text form names every field and prints null for unset ones.
     */
    public final String toString() {
        StringBuilder t2 = new StringBuilder("SessionConfigs(sessionEnabled=");
        t2.append(this.sessionEnabled);
        t2.append(", sessionSamplingRate=");
        t2.append(this.sessionSamplingRate);
        t2.append(", sessionRestartTimeout=");
        t2.append(this.sessionRestartTimeout);
        t2.append(", cacheDuration=");
        t2.append(this.cacheDuration);
        t2.append(", cacheUpdatedTime=");
        t2.append(this.cacheUpdatedTime);
        t2.append(')');
        return t2.toString();
    }

    /**
     * Every field may be null; arguments are stored as given, with no defaults or checks.
     */
    public SessionConfigs(Boolean bool, Double samplingRate, Integer num, Integer num2, Long updatedTime) {
        this.sessionEnabled = bool;
        this.sessionSamplingRate = samplingRate;
        this.sessionRestartTimeout = num;
        this.cacheDuration = num2;
        this.cacheUpdatedTime = updatedTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Each pair is compared null-safely with equals, so two nulls match and the Double field
        // follows Double.equals rules.
        if (!Intrinsics.areEqual(this.sessionEnabled, sessionConfigs.sessionEnabled) ||
                !Intrinsics.areEqual(this.sessionSamplingRate, sessionConfigs.sessionSamplingRate) ||
                !Intrinsics.areEqual(this.sessionRestartTimeout, sessionConfigs.sessionRestartTimeout) ||
                !Intrinsics.areEqual(this.cacheDuration, sessionConfigs.cacheDuration) ||
                !Intrinsics.areEqual(this.cacheUpdatedTime, sessionConfigs.cacheUpdatedTime)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Boolean bool = this.sessionEnabled;
        int i2 = 0;
        // Standard 31-multiplier fold with null counted as 0. For example, sessionEnabled true
        // (hash 1231) with every other field null gives 1231 times 31 to the fourth, which is
        // 1136854351; all fields null gives 0.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double samplingRate = this.sessionSamplingRate;
        int hashCode2 = (hashCode + (samplingRate == null ? 0 : samplingRate.hashCode())) * 31;
        Integer num = this.sessionRestartTimeout;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.cacheDuration;
        int hashCode4 = (hashCode3 + (num2 == null ? 0 : num2.hashCode())) * 31;
        Long updatedTime = this.cacheUpdatedTime;
        // The last field is added without a trailing multiply.
        if (updatedTime != null) {
            i2 = updatedTime.hashCode();
        }
        return hashCode4 + i2;
    }
}
