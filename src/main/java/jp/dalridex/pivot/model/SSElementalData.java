package jp.dalridex.pivot.model;

public class SSElementalData {
}
