package com.ixverel.bhc.health.bloodsugarBle;

/**
 * A meter reading as the device SDK sends it in its data JSON: the project type and the result of
 * each indicator.
 */
public class SnResultBean {
    private String type;
    private Result result;

    public String getType() {
        return type;
    }

    public Result getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "SnResultBean{type=" + type + "}";
    }

    public static class Result {
        private Indicator GLU;

        public Indicator getGLU() {
            return GLU;
        }
    }

    public static class Indicator {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
