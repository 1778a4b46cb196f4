/*
 * Static helpers that turn a request object into a built call, run it through the client the
 * request supplies, and return the response. All three entry points follow one order: seed the
 * builder from request.ṕ(), apply the User-Agent and extra headers, finish with Ӡ(), hand
 * request.љ a new u459, then run request.ՙ().ዘ. Any IOException is rethrown wrapped in a_2.
 */
package unnamed;

import com.meizu.cloud.pushsdk.b.a.u3107;
import com.meizu.cloud.pushsdk.b.b.a_2;
import com.meizu.cloud.pushsdk.b.c.u1281;
import com.meizu.cloud.pushsdk.b.c.u2d4e;
import com.meizu.cloud.pushsdk.b.c.u424;
import com.meizu.cloud.pushsdk.b.c.u459;
import com.meizu.cloud.pushsdk.b.c.u471;

import java.io.File;
import java.io.IOException;

public final class HttpExecutor {
    /**
     * Process-wide fallback User-Agent, used only when a request carries none; while it is null no
     * User-Agent header is added for such requests.
     */
    public static String userAgent;

    public static u471 downloadToFile(u3107 request)
            throws a_2 {
        try {
            com.meizu.cloud.pushsdk.b.c.u2d4e.u3107 builder = new com.meizu.cloud.pushsdk.b.c.u2d4e.u3107()
                    .ᎁ(request.ṕ());


            applyHeaders(builder, request);

            // This path applies ㄇ() before building and attaches no body.
            u2d4e mRequest = builder.ㄇ().Ӡ();

            request.љ(new u459());
            u471 resp = request.ՙ().ዘ(mRequest);
            // The response is written by ResponseSaver into the directory from ጀ() under the file
            // name from լ() before it is returned.
            ResponseSaver.saveToFile(resp, request.ጀ(), request.լ());
            return resp;
        } catch (IOException e) {
            // On failure the file at directory plus separator plus name is deleted so no partial
            // download remains; an error during that cleanup is only printed, and the original
            // IOException is the one rethrown.
            try {
                File file = new File(request.ጀ() + File.separator + request.լ());
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            throw new a_2(e);
        }
    }

    public static u471 executeRequest(u3107 request)
            throws a_2 {
        try {
            com.meizu.cloud.pushsdk.b.c.u2d4e.u3107 builder = new com.meizu.cloud.pushsdk.b.c.u2d4e.u3107()
                    .ᎁ(request.ṕ());

            applyHeaders(builder, request);

            u1281 requestBody = request.γ();
            // The body from γ() is wrapped in ProgressRequestBody together with ग़() before being
            // attached to the builder with љ.
            ProgressRequestBody uRequestBody = new ProgressRequestBody(requestBody, request.ग़());
            u2d4e mRequest = builder.љ(uRequestBody).Ӡ();
            request.љ(new u459());
            return request.ՙ().ዘ(mRequest);
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    public static u471 executeMethod(u3107 request)
            throws a_2 {
        try {
            com.meizu.cloud.pushsdk.b.c.u2d4e.u3107 builder = new com.meizu.cloud.pushsdk.b.c.u2d4e.u3107()
                    .ᎁ(request.ṕ());
            applyHeaders(builder, request);

            // The code from ᾃ() picks the builder call: codes 1, 2, 3 and 5 pass the body from
            // ᛍ(), codes 0 and 4 take no body, and any other code leaves the builder unchanged.
            switch (request.ᾃ()) {
                case 0:
                    builder = builder.ㄇ();
                    break;
                case 2:
                    builder = builder.ϲ(request.ᛍ());
                    break;
                case 3:
                    builder = builder.ѱ(request.ᛍ());
                    break;
                case 4:
                    builder = builder.ኁ();
                    break;
                case 5:
                    builder = builder.ⱑ(request.ᛍ());
                    break;
                case 1:
                    builder = builder.љ(request.ᛍ());
                    break;
                default:
                    break;
            }
            u2d4e mRequest = builder.Ӡ();
            request.љ(new u459());
            return request.ՙ().ዘ(mRequest);
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    public static void applyHeaders(com.meizu.cloud.pushsdk.b.c.u2d4e.u3107 builder, u3107 req) {
        // A User-Agent from ⱑ() wins; otherwise the static userAgent is both passed into the
        // request through ᎁ and set on the builder.
        if (req.ⱑ() != null) {
            builder.ⵎ("User-Agent", req.ⱑ());
        } else if (userAgent != null) {
            req.ᎁ(userAgent);
            builder.ⵎ("User-Agent", userAgent);
        }

        // Extra headers are added after the User-Agent; when the header names from ܝ() lack
        // User-Agent and ⱑ() is non-null, the User-Agent is set once more.
        u424 headers = req.Ⴊ();
        if (headers != null) {
            builder.Ф(headers);
            if (req.ⱑ() != null && !headers.ܝ().contains("User-Agent")) {
                builder.ⵎ("User-Agent", req.ⱑ());
            }
        }
    }
}
