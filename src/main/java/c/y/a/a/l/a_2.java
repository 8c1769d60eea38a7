package c.y.a.a.l;

import android.content.Context;

import com.path.android.jobqueue.config.Configuration;

/**
 * The job queue's Configuration under the name the app uses, built by b_2: a(logger) sets the
 * custom logger, d(n) the minimum and c(n) the maximum consumer count, b(n) the load factor,
 * a(seconds) the consumer keep-alive and a() builds.
 */
public final class a_2 {
    public final Configuration configuration;

    a_2(Configuration configuration) {
        this.configuration = configuration;
    }

    public static final class b_2 {
        private final Configuration.Builder builder;

        public b_2(Context context) {
            builder = new Configuration.Builder(context);
        }

        public b_2 a(c.y.a.a.o.a_2 logger) {
            builder.customLogger(logger);
            return this;
        }

        public b_2 d(int minConsumerCount) {
            builder.minConsumerCount(minConsumerCount);
            return this;
        }

        public b_2 c(int maxConsumerCount) {
            builder.maxConsumerCount(maxConsumerCount);
            return this;
        }

        public b_2 b(int loadFactor) {
            builder.loadFactor(loadFactor);
            return this;
        }

        public b_2 a(int consumerKeepAliveSeconds) {
            builder.consumerKeepAlive(consumerKeepAliveSeconds);
            return this;
        }

        public a_2 a() {
            return new a_2(builder.build());
        }
    }
}
