/*
 * Signed fixed-point arithmetic in ints with 14 fraction bits, so 1.0 is 16384. Conversions shift
 * by FP_PRECISION, and multiply and divide widen to long. fpSqrt takes Newton steps through fpDiv.
 * The trig functions fold their angle by symmetry and evaluate short polynomials, with tan, atan,
 * atan2 and the inverses built on sin, asin and fpDiv. OVERFLOW is shared static state: fpDiv
 * clears it on every call and sets it before throwing.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

/**
 * Fixed point number handling
 */
public class FP {

    //
    // Fixed point arithmetic
    //
    static final public int FP_PRECISION = 14;		// Fixed point binary precision

    static final public int FP_ONE = 1 << FP_PRECISION;
    static final public int FP_HALF = 1 << (FP_PRECISION - 1);	// 0.5
    static final public int FP_MAX = 2147483647;
    /**
     * 0xFFFFC000 keeps the integer bits; FP_DECIMAL_MASK is 0x3FFF, the fraction bits.
     */
    static final public int FP_INTEGER_MASK = 0xFFFFFFFF << FP_PRECISION;
    static final public int FP_DECIMAL_MASK = FP_ONE - 1;

    public static final int FP_PI = 51471; // Pi
    static final public int FP_TWO_PI = FP_PI * 2; // 2 * Pi
    static final public int FP_SQRT_2 = 23170;
    static final public int FP_PI_HALF = FP_PI / 2; // Pi / 2
    static final public int FP_DEGREES_TO_RADS = 285;	// Pi / 180
    static final public int FP_PI_DEGREES = FP_ONE * 180;
    static final public int FP_ONEHUNDRED = FP_ONE * 100;
    // Fixed point trigonometric functions
    static final public int FP_COS_15 = 15825;	// 0.966
    static final public int FP_SIN_15 = 4240;	// 0.259
    static final public int FP_SIN_COS_45 = 11585;	// 0.707
    /**
     * Computed when the class loads, through fpDiv, as 180 over the fixed-point pi.
     */
    static final public int FP_RADS_TO_DEGREES = fpDiv(FP_PI_DEGREES, FP_PI);	// 180 / Pi
    static final int FP_SINE_TBL_1 = 124;
    static final int FP_SINE_TBL_2 = 2720;
    static final int FP_ARCSINE_TBL_1 = -307;
    static final int FP_ARCSINE_TBL_2 = 1216;
    static final int FP_ARCSINE_TBL_3 = 3475;
    static final int FP_ARCSINE_TBL_4 = 25734;
    static boolean OVERFLOW = false;

    /** Used to convert from integer to fixed point 2 ^ FP_PRECISION = 16384 */
    static final int toFP(int n) {
        // For example, 3 becomes 49152. Magnitudes of 131072 and above lose bits shifted past bit
        // 31.
        return (n << FP_PRECISION);
    }

    /**
     * Fixed point to integer rounding the result nearest integer
     * @param fp fixed point number to be converted
     * @return the converted integer number
     */
    static final int toIntRound(int fp) {
        int intVal, decimalVal;
        // Rounds half away from zero. 1.5 (24576) gives 2. -1.5 (-24576) has low bits 8192,
        // flipped to 8192, so it gives -2, while -1.25 gives -1. Zero takes the negative branch
        // and returns 0.
        decimalVal = fp & FP_DECIMAL_MASK;

        if (fp > 0) {
            if (decimalVal >= FP_HALF) {
                intVal = (fp >> FP_PRECISION) + 1;
            } else {
                intVal = (fp >> FP_PRECISION);
            }
        } else {
            if (decimalVal > 0) {
                decimalVal = FP_ONE - decimalVal;
            }
            if (decimalVal >= FP_HALF) {
                intVal = -(-fp >> FP_PRECISION) - 1;
            } else {
                intVal = -(-fp >> FP_PRECISION);
            }
        }
        return intVal;
    }

    /**
     * Fixed point to integer truncating the result
     * @param fp fixed point number to be converted
     * @return the integer value
     */
    static final int toInt(int fp) {
        // Truncates toward zero, so -1.5 gives -1 where a plain shift would give -2.
        return (fp >= 0 ? (fp >> FP_PRECISION) : (-(-fp >> FP_PRECISION)));
    }

    static int getDecimal(int fp) {
        // The fraction keeps the sign of the input, so -1.25 gives -4096.
        return (fp >= 0 ? (fp & FP_DECIMAL_MASK) : (-(-fp & FP_DECIMAL_MASK)));
    }

    static final int fpMul(int a, int b) {
        // The 64-bit product keeps a*b exact before the shift drops the extra 14 fraction bits;
        // the cast then keeps the low 32 bits.
        int result = (int) (((long) a * (long) b) >> FP_PRECISION);
        if (Math.abs(result) > FP_MAX) {
            OVERFLOW = true;
            result = (result >= 0) ? FP_MAX : Integer.MIN_VALUE;
        }
        return result;
    }

    static final int fpDiv(int a, int b) {
        OVERFLOW = false;
        // Shifting a up 28 bits and the quotient down 14 leaves a/b in fixed point. For example,
        // 1.0/4.0 is (16384 << 28) / 65536 >> 14 = 4096, i.e. 0.25. A b of 0 throws
        // ArithmeticException from the long division.
        long result = ((long) a << (FP_PRECISION * 2)) / b >> FP_PRECISION;
        if (Math.abs(result) > FP_MAX) {
            OVERFLOW = true;
            throw new RuntimeException();
        }
        return (int) result;
    }

    static final int fpSqrt(int x) {
        if (x != 0) {
            // Starts at (x + 1) / 2 and takes eight Newton steps s = (s + x/s) / 2. For 4.0 the
            // guesses go 2.5, 2.05, about 2.0006, and settle on 2.0 (32768). Zero returns at once,
            // since it would divide by zero.
            int s = (x + FP_ONE >> 1), i;
            for (i = 0; i < 8; i++) {
                s = (s + fpDiv(x, s) >> 1);
            }
            return s;
        } else {
            return 0;
        }
    }

    static final int fpDistance(int dx, int dy, int dz) {
        return fpSqrt(fpMul(dx, dx) + fpMul(dy, dy) + fpMul(dz, dz));
    }

    static final int fpSin(int nRadians) {
        int sqr, result, sign, coef;
        sign = 1;
        if (nRadians < 0) {
            nRadians = -nRadians;
            sign = -1;
        }
        coef = 1;
        if (nRadians > FP_TWO_PI) {
            nRadians %= FP_TWO_PI;
        }
        // Folds the angle into 0..pi/2 using sin(pi - a) = sin a and sin(a + pi) = -sin a, with
        // coef carrying the sign flip. The caller's sign was removed earlier, since sine is odd.
        if (nRadians > FP_PI_HALF && nRadians <= FP_PI) {
            nRadians = FP_PI - nRadians;
        } else if (nRadians > FP_PI && nRadians <= FP_PI + FP_PI_HALF) {
            nRadians -= FP_PI;
            coef *= -1;
        } else if (nRadians > FP_PI + FP_PI_HALF) {
            nRadians = FP_TWO_PI - nRadians;
            coef *= -1;
        }
        // An odd polynomial in the folded angle, evaluated by Horner's rule over its square.
        sqr = fpMul(nRadians, nRadians);
        result = FP_SINE_TBL_1;
        result = fpMul(result, sqr) - FP_SINE_TBL_2;
        result = fpMul(result, sqr) + FP_ONE;
        result = fpMul(result, nRadians);
        return sign * coef * result;
    }

    // Polynomial approximation of the arcsine
    static int fpAsin(int x) {
        int sign = 1;
        if (x < 0) {
            x = -x;
            sign = -1;
        }
        // Returns pi/2 minus sqrt(1 - |x|) times a cubic in |x|, then restores the sign; x is
        // expected in -1.0..1.0.
        int sqrt = fpSqrt(FP_ONE - x);
        int result = FP_ARCSINE_TBL_1;
        result = (fpMul(fpMul(fpMul(result, x) + FP_ARCSINE_TBL_2, x) - FP_ARCSINE_TBL_3, x) + FP_ARCSINE_TBL_4);
        return sign * (FP_PI_HALF - fpMul(sqrt, result));
    }

    static int fpCos(int nRadians) {
        return fpSin(FP_PI_HALF - nRadians);
    }

    static int fpAcos(int x) {
        return (FP_PI_HALF - fpAsin(x));
    }

    static int fpTan(int nRadians) {
        // Throws through fpDiv when the cosine comes out as 0, as at pi/2.
        return fpDiv(fpSin(nRadians), fpCos(nRadians));
    }

    static int fpCotan(int nRadians) {
        return fpDiv(fpCos(nRadians), fpSin(nRadians));
    }

    static int fpAtan(int x) {
        int result, type = 0;
        // Inputs beyond ±1 use the reciprocal, keeping the asin argument x / sqrt(x*x + 1) smaller
        // in magnitude. The result is then undone with atan x = ±pi/2 - atan(1/x).
        if (x > FP_ONE) {
            type = 1;
            x = fpDiv(FP_ONE, x);
        } else if (x < -FP_ONE) {
            type = 2;
            x = fpDiv(FP_ONE, x);
        }
        result = fpAsin(fpDiv(x, fpSqrt(fpMul(x, x) + FP_ONE)));
        if (type == 1) {
            result = FP_PI_HALF - result;
        } else if (type == 2) {
            result = -FP_PI_HALF - result;
        }
        return result;
    }

    static int fpAtan2(int fpY, int fpX) {
        int result, sign = 1;
        // A zero x gives ±pi/2, and (0, 0) gives +pi/2. Otherwise the magnitude comes from |y|/x,
        // and the left half-plane uses pi minus it. For y=1, x=-1: atan(-1) = -pi/4, magnitude
        // pi/4, result 3pi/4.
        if (fpX == 0) {
            result = (fpY >= 0) ? FP_PI_HALF : -FP_PI_HALF;
        } else {
            if (fpY < 0) {
                sign = -1;
                fpY = -fpY;
            }
            result = Math.abs(fpAtan(fpDiv(fpY, fpX)));
            if (fpX > 0) {
                result *= sign;
            } else {
                result = sign * (FP_PI - result);
            }
        }
        return result;
    }

    static int fpAcotan(int x) {
        // A zero x throws through fpDiv.
        return fpAtan(fpDiv(FP_ONE, x));
    }
}
