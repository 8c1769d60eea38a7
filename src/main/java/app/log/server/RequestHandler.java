/*
 * Contract for turning one incoming LogRecord into a Response2 reply.
 */
package app.log.server;

import app.log.message.LogRecord;
import app.log.message.Response2;

public interface RequestHandler {

    Response2 handleRequest(LogRecord arg);
}
