/*
 * Evaluates the closed-form motion of a damped spring around restPosition after timeMs, starting
 * from a given position and velocity. It picks the overdamped, underdamped or critically damped
 * solution by dampingRatio and packs the result into one long.
 */
package app.ui;

public final class DampedSpring {
    public float dampingRatio;
    public float restPosition;
    public double angularFrequency;

    // Returns the position (high 32 bits) and velocity (low 32 bits) as packed float bits.
    public final long computeStateAt(long timeMs, float startPosition, float startVelocity) {
        // The solutions work on displacement from rest, so the equilibrium sits at zero.
        float displacement = startPosition - this.restPosition;
        // Converts milliseconds to seconds: 250 gives 0.25.
        double time = timeMs / 1000.0d;
        float ratio = this.dampingRatio;
        double ratioSquared = (double) ratio * ratio;
        double omega = this.angularFrequency;
        double decay = -ratio * omega;
        double position;
        double velocity;
        // Above 1, the roots -ζω ± ω√(ζ²−1) are real, and coeffA and coeffB are fixed by
        // x(0)=displacement and x'(0)=startVelocity.
        if (ratio > 1.0f) {
            double offset = Math.sqrt(ratioSquared - 1.0d) * omega;
            double rootA = decay + offset;
            double rootB = decay - offset;
            double start = displacement;
            double coeffA = (rootB * start - startVelocity) / (rootB - rootA);
            double coeffB = start - coeffA;
            double exponentB = rootB * time;
            double termB = Math.exp(exponentB) * coeffB;
            double exponentA = time * rootA;
            position = Math.exp(exponentA) * coeffA + termB;
            double velocityB = Math.exp(exponentB) * (coeffB * rootB);
            double velocityA = Math.exp(exponentA) * (coeffA * rootA);
            velocity = velocityA + velocityB;
        } else if (ratio != 1.0f) {
            double dampedFrequency = Math.sqrt(1.0d - ratioSquared) * omega;
            double start = displacement;
            double sinCoeff = (-decay * start + startVelocity) * (1.0d / dampedFrequency);
            double angle = dampedFrequency * time;
            double exponent = time * decay;
            double exp = Math.exp(exponent);
            double cosTerm = Math.cos(angle) * start;
            position = (Math.sin(angle) * sinCoeff + cosTerm) * exp;
            double exp1 = Math.exp(exponent);
            double sinTerm = Math.sin(angle) * (-dampedFrequency * start);
            // By the product rule, the exponential's derivative adds decay times position to the
            // derivative of the bracket.
            velocity = (Math.cos(angle) * (dampedFrequency * sinCoeff) + sinTerm) * exp1 + decay * position;
        } else {
            double start = displacement;
            // Critical damping gives x(t) = (x0 + (v0 + ωx0)t)e^(−ωt).
            double coeff = omega * start + startVelocity;
            double exponent = -omega * time;
            double linear = time * coeff + start;
            position = Math.exp(exponent) * linear;
            double decayTerm = Math.exp(exponent) * linear * -this.angularFrequency;
            double coeffTerm = Math.exp(exponent) * coeff;
            velocity = coeffTerm + decayTerm;
        }
        // The rest position is added back here. The 0xffffffffL mask stops a negative velocity
        // from sign-extending into the position bits.
        return (long) Float.floatToRawIntBits((float) (position + this.restPosition)) << 32
                | Float.floatToRawIntBits((float) velocity) & 0xffffffffL;
    }
}
