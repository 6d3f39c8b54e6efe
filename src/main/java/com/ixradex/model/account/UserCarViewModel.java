package com.ixradex.model.account;

public class UserCarViewModel {
}
