package com.renmeza.juhe.ljy.soldador.resources;

public final class R {

    public static final class xml {
        public static final int network_security_config = 2131099648;

        private xml() {
        }
    }

    private R() {
    }
}
