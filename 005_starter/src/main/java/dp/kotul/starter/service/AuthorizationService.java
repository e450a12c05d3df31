package dp.kotul.starter.service;

import dp.kotul.jwt.model.User;
import dp.kotul.starter.filter.RequestAttr;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static dp.kotul.starter.filter.AuthorizationInterceptorKt.AUTHORIZATION_HEADER;

/**
 * The user and the authorization header of the request served by the current thread.
 */
@Service
public class AuthorizationService {

    /**
     * The user that AuthorizationInterceptor read from the request's token.
     */
    public User getUser() {
        // currentRequestAttributes throws IllegalStateException outside a request thread; the cast
        // yields null when the attribute was never set.
        return (User) RequestContextHolder.currentRequestAttributes()
                .getAttribute(RequestAttr.USER.getKey(), RequestAttributes.SCOPE_REQUEST);
    }

    /**
     * The raw header as the client sent it, prefix included; null if the request has none.
     */
    public String getValidAuthorizationHeader() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
                .getRequest().getHeader(AUTHORIZATION_HEADER);
    }
}
